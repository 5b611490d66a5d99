/*
 * Stand-in for the data binding mapper of the BaseRecyclerViewAdapterHelper library module
 * (com.chad.library). The served BRVAH 3.0.14 AAR does not ship it. The module binds no layouts of
 * its own, so it holds none and hands lookups on to the androidx base adapters mapper, as the data
 * binding compiler writes it for a library module.
 */
package com.chad.library;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }
}
