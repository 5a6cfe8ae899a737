/*
 * Holds a name and an enabled flag, both changeable through setters.
 */
package com.zendavan.who.try_.unlock.model;

public class UserRecord
{
    String name;
    boolean enabled;

    /**
     * enabled keeps its default of false here.
     */
    public UserRecord(String name)
    {
        this.name = name;
    }

    public UserRecord(String name, boolean enabled)
    {
        this.name = name;
        this.enabled = enabled;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public String getName()
    {
        return name;
    }
}
