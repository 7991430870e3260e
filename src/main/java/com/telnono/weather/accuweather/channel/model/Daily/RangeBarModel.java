package com.telnono.weather.accuweather.channel.model.Daily;

/**
 * Model of the daily range bars; the pager holds a field of this type but reads nothing from it.
 */
public class RangeBarModel {
}
