/*
 * Checks the JSON text VodResponse produces: which fields appear, under which names, and how a
 * header map becomes a string-valued field.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;

public class VodResponseTest {
    @Test
    public void replyIsWrittenWithItsAnnotatedNamesAndNoHtmlEscaping() {
        LinkedHashMap<String, List<NamedParams>> filters = new LinkedHashMap<>();
        // The angle brackets and ampersand must come through literally, so HTML escaping in the
        // JSON writer would fail this assertion.
        filters.put("1", Arrays.asList(new NamedParams("k", "a<&>b", Arrays.asList(new ParamValue()))));
        // Empty items are written as {}, and parse and jx are written as 0 even though nothing set
        // them.
        assertEquals("{\"class\":[{}],\"filters\":{\"1\":[{\"key\":\"k\",\"name\":\"a<&>b\",\"value\":[{}]}]},\"parse\":0,\"jx\":0}",
                VodResponse.ofListAndFilters(new ArrayList<>(Arrays.asList(new ClassItem())), filters));
        assertEquals("{\"list\":[{}],\"parse\":0,\"jx\":0}", VodResponse.ofItem(new ListItem()));
    }

    @Test
    public void headerIsWrittenAsJsonTextOnlyWhenThereIsOne() {
        VodResponse response = new VodResponse();
        response.setHeader(new HashMap<>());
        assertEquals("{\"parse\":0,\"jx\":0}", response.toString());
        response.setHeader(HeaderBuilder.of("User-Agent", "x"));
        assertEquals("{\"header\":\"{\\\"User-Agent\\\":\\\"x\\\"}\",\"parse\":0,\"jx\":0}", response.toString());
    }
}
