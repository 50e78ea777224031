package com.cg.sdk;

public final class m_2
{
    /**
     * One shared instance. Static initialization of e adds its sink here.
     */
    public static n logger = new n();
}
