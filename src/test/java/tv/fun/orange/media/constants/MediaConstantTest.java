package tv.fun.orange.media.constants;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The paging rules that every list screen's "next page" rests on. */
@RunWith(RobolectricTestRunner.class)
public class MediaConstantTest {

    @Test
    public void pagesAListUrlAndReadsThePageBack() {
        String first = MediaConstant.buildPageUrl("http://content.example/topic?id=9", 1, 60);
        assertEquals("http://content.example/topic?id=9&pg=1&pz=60", first);
        // The next page replaces the page parameters and keeps the others.
        String second = MediaConstant.buildPageUrl(first, MediaConstant.getPageIndex(first) + 1, 60);
        assertEquals("http://content.example/topic?id=9&pg=2&pz=60", second);
        assertEquals(2, MediaConstant.getPageIndex(second));
        // Every page of a list has the same key.
        assertEquals("http://content.example/topic?id=9", MediaConstant.removePageParam(second));
        assertEquals("http://content.example/list", MediaConstant.removePageParam("http://content.example/list?pg=3&pz=30"));
        assertEquals("http://content.example/list?pg=1&pz=30", MediaConstant.buildPageUrl("http://content.example/list", 1, 30));
        // A url that names no page is the first page.
        assertEquals(1, MediaConstant.getPageIndex("http://content.example/list?id=1"));
    }
}
