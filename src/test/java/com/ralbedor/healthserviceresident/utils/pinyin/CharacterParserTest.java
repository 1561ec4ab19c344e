/*
 * Checks that CharacterParser turns Chinese text into lower-case pinyin words separated by spaces.
 * Runs of other characters stay together as one word, and getAllAlpha keeps the first character of
 * each word.
 */
package com.ralbedor.healthserviceresident.utils.pinyin;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CharacterParserTest {
    private final CharacterParser parser = CharacterParser.getInstance();

    @Test
    public void chineseBecomesSpacedPinyinAndItsInitials() {
        assertEquals("yu zhong qu", parser.getSelling("渝中区"));
        assertEquals("yzq", parser.getAllAlpha(parser.getSelling("渝中区")));
        // The pinyin ü is written as v.
        assertEquals("lv", parser.getSelling("绿"));
    }

    @Test
    public void otherCharactersAreKeptAsOneWord() {
        assertEquals("di 2 tuan dui A1", parser.getSelling("第2团队A1"));
        // Each space-separated word gives its first character: di→d, 2→2, tuan→t, dui→d, A1→A.
        assertEquals("d2tdA", parser.getAllAlpha(parser.getSelling("第2团队A1")));
        // The trailing space of the input leaves no trailing space or empty word in the result.
        assertEquals("jiang bei qu", parser.getSelling("江北区 "));
    }
}
