package com.melvovan.reccloud;

/** Data-binding variable ids of the app's layouts. */
public class BR {
    public static final int _all = 0;
}
