/*
 * Collects string predicates in insertion order. getFilters returns an immutable snapshot that
 * later addFilter calls do not change. A null filter is accepted here but makes getFilters throw,
 * because ImmutableList rejects nulls.
 */
package com.selriria.im.api;

import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public final class ProcessOpts {
    private List<Predicate<String>> filters = new ArrayList<>();

    public ProcessOpts addFilter(Predicate<String> filter) {
        filters.add(filter);
        return this;
    }

    public List<Predicate<String>> getFilters() {
        return ImmutableList.copyOf(filters);
    }
}
