package com.lanritia.visualfy.lite.databinding;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.d_2;

/**
 * DataBindingUtil's mapper as this package's bindings read it (a and sMapper are the same mapper,
 * androidx.databinding.d_2.a). The bindings import this class instead of the library one.
 */
final class DataBindingUtil {
    static final DataBinderMapperImpl a = d_2.a;
    static final DataBinderMapperImpl sMapper = d_2.a;

    private DataBindingUtil() {
    }
}
