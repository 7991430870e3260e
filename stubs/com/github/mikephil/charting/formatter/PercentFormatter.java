// Stand-in for MPAndroidChart's PercentFormatter, which these machines cannot get: marks values as shown in
// percent; the stand-in chart draws no value texts, so nothing reads it.
package com.github.mikephil.charting.formatter;

public class PercentFormatter {
}
