// Scrambled name of androidx.emoji2.text.FontRequestEmojiCompatConfig.FontProviderHelper that the copied code calls; forwards to the real API.
package e8;

import androidx.emoji2.text.FontRequestEmojiCompatConfig;

public class b_2 extends FontRequestEmojiCompatConfig.FontProviderHelper {
}
