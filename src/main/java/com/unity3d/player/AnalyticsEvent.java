package com.unity3d.player;

/**
 * Posted to record an analytics event with a value.
 */
public class AnalyticsEvent
{

    public String name;
    public String value;

    public AnalyticsEvent(String _name, String _value)
    {
        name = _name;
        value = _value;
    }
}
