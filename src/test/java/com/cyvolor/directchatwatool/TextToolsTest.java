/*
 * Robolectric tests of the text tools screens: the tile menu of TextToolsActivity7, the repeater,
 * fancy fonts, decorative text and quote categories. Each test starts a screen, types into its
 * fields, taps its buttons and reads the output text, the clipboard through clipboardText, toasts,
 * or the text extra of the shared intent. Screens opened from a tap are read back with nextScreen
 * or nextIntent, which take started intents in order.
 */
package com.cyvolor.directchatwatool;

import static com.cyvolor.directchatwatool.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** TextToolsActivity7, the repeater, fancy fonts, decorative text and quotes. */
@RunWith(RobolectricTestRunner.class)
public class TextToolsTest {

    /**
     * getPrimaryClip is null until something is copied, so this is only called after a copy tap.
     */
    private static String clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void tilesOpenTheFourTools() {
        // Each tile tap queues one launch and nextScreen takes it, so the four checks read the
        // four launches in tap order.
        TextToolsActivity7 tools = start(TextToolsActivity7.class);
        tools.findViewById(R.id.rlTRepeater).performClick();
        assertEquals(TextRepeaterTextActivity18.class.getName(), nextScreen());
        tools.findViewById(R.id.rlFFonts).performClick();
        assertEquals(FancyFontFamilyActivity19.class.getName(), nextScreen());
        tools.findViewById(R.id.rlTDecoration).performClick();
        assertEquals(DecorativeText20Activity.class.getName(), nextScreen());
        tools.findViewById(R.id.rlTQuotes).performClick();
        assertEquals(QuotesCategoryActivity21.class.getName(), nextScreen());
    }

    private static String generate(TextRepeaterTextActivity18 repeater, String text, String count) {
        // Text and count are both set before the tap, so the result reflects this call only; input
        // errors land on the fields instead of the output.
        repeater.inputText.setText(text);
        repeater.repeatCount.setText(count);
        repeater.generateButton.performClick();
        return repeater.generatedText.getText().toString();
    }

    @Test
    public void repeaterRepeatsWithLinesSpacesAndExtraCharacters() {
        TextRepeaterTextActivity18 repeater = start(TextRepeaterTextActivity18.class);
        // Lines are on by default: three copies joined by newlines, with none after the last.
        assertEquals("ab\nab\nab", generate(repeater, "ab", "3"));
        // Lines off and spaces on: every copy is followed by a space, the last one too, giving "ab
        // ab ab ".
        repeater.lineSwitch.performClick();
        repeater.spaceSwitch.performClick();
        assertEquals("ab ab ab ", generate(repeater, "ab", "3"));
        // The extra character switch reveals its input; with "," and spaces still on, each copy is
        // followed by "," and then a space.
        repeater.newCharSwitch.performClick();
        assertEquals(View.VISIBLE, repeater.newCharLayout.getVisibility());
        repeater.otherCharInput.setText(",");
        assertEquals("ab, ab, ", generate(repeater, "ab", "2"));
    }

    @Test
    public void repeaterChecksItsInputInOrder() {
        TextRepeaterTextActivity18 repeater = start(TextRepeaterTextActivity18.class);
        // The checks run in a fixed order and the first failing one is reported: text of only
        // spaces counts as empty, then an empty count, then a count above 300, then zero.
        generate(repeater, "  ", "");
        assertEquals("Enter some text!", repeater.inputText.getError().toString());
        generate(repeater, "ab", "");
        assertEquals("Enter repetition!", repeater.repeatCount.getError().toString());
        generate(repeater, "ab", "301");
        assertEquals("Max value is 300!", repeater.repeatCount.getError().toString());
        generate(repeater, "ab", "0");
        assertEquals("Enter valid number!", repeater.repeatCount.getError().toString());
    }

    @Test
    public void repeaterResetsCopiesAndShares() {
        TextRepeaterTextActivity18 repeater = start(TextRepeaterTextActivity18.class);
        // Copy and share both take the generated "hey\nhey".
        generate(repeater, "hey", "2");
        repeater.copyIcon.performClick();
        assertEquals("hey\nhey", clipboardText());
        repeater.lastClickTime = 0;
        repeater.shareButton.performClick();
        assertEquals("hey\nhey", ((Intent) nextIntent().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Reset hides the output and puts the count back to "1"; after it, copy only shows a toast
        // and share starts nothing.
        repeater.resetButton.performClick();
        assertEquals(View.GONE, repeater.generatedLayout.getVisibility());
        assertEquals("1", repeater.repeatCount.getText().toString());
        repeater.lastClickTime = 0;
        repeater.copyIcon.performClick();
        assertEquals("Please generate text", ShadowToast.getTextOfLatestToast());
        repeater.lastClickTime = 0;
        repeater.shareButton.performClick();
        assertNull(nextIntent());
    }

    private static String fancyRow(FancyFontFamilyActivity19 fancy, int row) {
        FancyFontFamilyActivity19.FancyFontAdapter.FancyFontViewHolder holder = row(fancy.recyclerView, row);
        return holder.titleText.getText().toString();
    }

    @Test
    public void fancyFontsRestyleEveryRowAndCopyAndShareIt() {
        FancyFontFamilyActivity19 fancy = start(FancyFontFamilyActivity19.class);
        // 17 font styles, one row each, all showing the typed text.
        assertEquals(17, fancy.recyclerView.getAdapter().getItemCount());
        fancy.editText.setText("ab");
        // Rows 0, 8, 9 and 14 each map "ab" their own way: row 8 brackets each letter and row 9
        // follows each letter with a star.
        assertEquals("ⓐⓑ", fancyRow(fancy, 0));
        assertEquals("【a】【b】", fancyRow(fancy, 8));
        assertEquals("a☆b☆", fancyRow(fancy, 9));
        assertEquals("ꍏ♭", fancyRow(fancy, 14));
        // The trailing space stays a plain space in row 8.
        fancy.editText.setText("ab ");
        assertEquals("【a】【b】 ", fancyRow(fancy, 8));
        // Input of only spaces is treated as empty, and the rows show "Preview text" styled
        // instead, with its space left plain.
        fancy.editText.setText("   ");
        assertEquals("【P】【r】【e】【v】【i】【e】【w】 【t】【e】【x】【t】", fancyRow(fancy, 8));

        FancyFontFamilyActivity19.FancyFontAdapter.FancyFontViewHolder first = row(fancy.recyclerView, 0);
        // The copied text equals row 0's shown text, and the share sends the same string.
        first.copyButton.performClick();
        assertEquals("Copied!", ShadowToast.getTextOfLatestToast());
        assertEquals(fancyRow(fancy, 0), clipboardText());
        first.shareButton.performClick();
        assertEquals(fancyRow(fancy, 0), ((Intent) nextIntent().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void decorativeTextMovesTheTickAndRebuildsThePreview() {
        DecorativeText20Activity decorative = start(DecorativeText20Activity.class);
        // 100 decorative styles; the preview starts on style 0, built by buildFancyText from the
        // typed text.
        assertEquals(100, decorative.recyclerView.getAdapter().getItemCount());
        decorative.inputEdit.setText("ab");
        assertEquals(decorative.buildFancyText("ab", 0), decorative.previewText.getText().toString());

        DecorativeText20Activity.FancyTextAdapter.FancyViewHolder fifth = row(decorative.recyclerView, 4);
        // Tapping row 4 makes it selectedStyle; after rebinding only that row shows the tick, and
        // row 0's tick is INVISIBLE.
        fifth.itemView.performClick();
        assertEquals(4, decorative.selectedStyle);
        assertEquals(View.VISIBLE, ((DecorativeText20Activity.FancyTextAdapter.FancyViewHolder) row(decorative.recyclerView, 4)).tickIcon.getVisibility());
        assertEquals(View.INVISIBLE, ((DecorativeText20Activity.FancyTextAdapter.FancyViewHolder) row(decorative.recyclerView, 0)).tickIcon.getVisibility());
        // Style 21 wraps the text in spaces and turns "➶" into "➷", so "a➶b" previews as " a➷b ".
        decorative.inputEdit.setText("a➶b");
        ((DecorativeText20Activity.FancyTextAdapter.FancyViewHolder) row(decorative.recyclerView, 21)).itemView.performClick();
        assertEquals(" a➷b ", decorative.previewText.getText().toString());
    }

    @Test
    public void quoteCategoriesOpenTheirQuotesToCopyAndShare() {
        QuotesCategoryActivity21 categories = start(QuotesCategoryActivity21.class);
        categories.clickCategory10(null);
        Intent toQuotes = nextIntent();
        assertEquals(10, toQuotes.getIntExtra("checkStyle", 0));
        categories.quoteSix.performClick();
        Intent love = nextIntent();
        assertEquals(6, love.getIntExtra("checkStyle", 0));

        // Style 6 titles the screen "Love" and lists every entry of R.array.love in order.
        QuotesSubTextActivity22 quotes = start(QuotesSubTextActivity22.class, love);
        assertEquals("Love", ((TextView) quotes.findViewById(R.id.title)).getText().toString());
        String[] loveQuotes = app().getResources().getStringArray(R.array.love);
        assertEquals(loveQuotes.length, quotes.listQuotes.getAdapter().getItemCount());
        QuotesSubTextActivity22.QuoteAdapter.QuoteViewHolder first = row(quotes.listQuotes, 0);
        assertEquals(loveQuotes[0], first.titleText.getText().toString());
        first.copyLayout.performClick();
        assertEquals(loveQuotes[0], clipboardText());
        // startTime is zeroed before the share tap, as the time fields are in the other tests.
        quotes.startTime = 0;
        first.shareButton.performClick();
        assertEquals(loveQuotes[0], ((Intent) nextIntent().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }
}
