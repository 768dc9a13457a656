/*
 * Converts between text that holds emoticon markers and forms that can be displayed. A static
 * initializer fills shared lookup tables once. Bracket tags such as "[哈哈]" and slash tags such as
 * "/微笑" are mapped to drawables. Each hex code in emojiCodes becomes a "{code}" tag, resolved to a
 * drawable by name, and is also indexed by its parsed code-point list. replaceEmojiWithTags turns
 * Unicode emoji into "{code}" tags and replaceTagsWithEmoji turns them back; toSpannable draws
 * slash and brace tags as ImageSpans, and toImageHtml turns every registered tag into an img
 * element carrying the resource id. The initializer reads MyAuraApplication.appContext, so that
 * context must be set before this class is first touched.
 */
package com.pelridex.myaura.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmojiHelper {

	// A map to store emoji names and their corresponding resource ids.
	public static final HashMap<String, Integer> resourceIds = new LinkedHashMap<String, Integer>();
	/**
	 * Slash tags (type 1) mapped to drawable ids; toSpannable checks this map before emojiResIds.
	 */
	public static final HashMap<String, Integer> slashIds = new LinkedHashMap<String, Integer>();
	/**
	 * Brace tags (type 2) such as "{1f604}" mapped to the ids returned by getIdentifier, which is
	 * 0 when no drawable named "emoji_<code>" exists; such a 0 is stored as it is.
	 */
	public static final HashMap<String, Integer> emojiResIds = new LinkedHashMap<String, Integer>();
	/**
	 * Slash tags in registration order, each listed once because register skips keys already
	 * present.
	 */
	public static final List<String> slashNames = new ArrayList<String>();
	public static final List<String> emojiNames = new ArrayList<String>();
	/**
	 * Keyed by a list of code points, which compares element by element, and valued by the hex
	 * code string; replaceEmojiWithTags reads it.
	 */
	public static final HashMap<List<Integer>, String> codePointNames = new HashMap<List<Integer>, String>();
	/**
	 * Hexadecimal code points, parsed with radix 16; their order sets the order of emojiNames.
	 */
	private static String[] emojiCodes = new String[] { "1f604", "1f603",
			"1f60a", "1f609", "1f60d", "1f618", "1f61c", "1f61d", "1f633",
			"1f601", "1f614", "1f612", "1f61e", "1f623", "1f622", "1f602",
			"1f62d", "1f62a", "1f630", "1f605", "1f613", "1f62b", "1f631",
			"1f620", "1f621", "1f624", "1f616", "1f606", "1f60b", "1f637",
			"1f60e", "1f632", "1f47f", "1f607", "1f60f", "1f466", "1f467",
			"1f468", "1f474", "1f47c", "1f478", "1f638", "1f63b", "1f63d",
			"1f63c", "1f640", "1f63f", "1f480", "1f47d", "1f4a9", "1f525",
			"1f31f", "1f4a2", "1f4a4", "1f4a8", "1f440", "1f444", "1f44d",
			"1f44e", "1f44c", "1f44a", "1f450", "1f446", "1f447", "1f449",
			"1f448", "1f64c", "1f64f", "1f44f", "1f4aa", "1f6b6", "1f3c3",
			"1f483", "1f46b", "1f46c", "1f46d", "1f48f", "1f46f", "1f645",
			"1f64b", "1f486", "1f451", "1f49b", "1f499", "1f49c", "1f49a",
			"1f494", "1f496", "1f498" };
	static {
		// Works only because emojiCodes is assigned above, since static initializers run in
		// textual order.
		initCodePoints();
		// Type 0 tags go into resourceIds only, so toImageHtml renders them but toSpannable leaves
		// them as text.
		register("[呵呵]", R.drawable.heh, 0);
		register("[嘻嘻]", R.drawable.hoho, 0);
		register("[哈哈]", R.drawable.haha, 0);
		register("[爱你]", R.drawable.ahhihi, 0);
		register("[晕]", R.drawable.an, 0);
		register("[泪]", R.drawable.jie, 0);
		register("[馋嘴]", R.drawable.bz, 0);
		register("[抓狂]", R.drawable.abr, 0);
		register("[哼]", R.drawable.art, 0);
		register("[可爱]", R.drawable.brib, 0);
		register("[怒]", R.drawable.abri, 0);
		register("[汗]", R.drawable.bloodsimida, 0);
		register("[困]", R.drawable.bz_tuni, 0);
		register("[害羞]", R.drawable.bz_tuku, 0);
		register("[睡觉]", R.drawable.bz_sleepi, 0);
		register("[钱]", R.drawable.banana, 0);
		register("[偷笑]", R.drawable.bhxj, 0);
		register("[酷]", R.drawable.abz, 0);
		register("[衰]", R.drawable.abs, 0);
		register("[吃惊]", R.drawable.abqu, 0);
		register("[闭嘴]", R.drawable.abha, 0);
		register("[鄙视]", R.drawable.dabi, 0);
		register("[挖鼻屎]", R.drawable.har, 0);
		register("[花心]", R.drawable.hso, 0);
		register("[鼓掌]", R.drawable.hk, 0);
		register("[失望]", R.drawable.red_bs, 0);
		register("[思考]", R.drawable.lovei, 0);
		register("[生病]", R.drawable.ji, 0);
		register("[亲亲]", R.drawable.qq, 0);
		register("[怒骂]", R.drawable.nm, 0);
		register("[太开心]", R.drawable.mb, 0);
		register("[懒得理你]", R.drawable.ldln, 0);
		register("[右哼哼]", R.drawable.yhh, 0);
		register("[左哼哼]", R.drawable.zhh, 0);
		register("[嘘]", R.drawable.x, 0);
		register("[委屈]", R.drawable.wq, 0);
		register("[吐]", R.drawable.t, 0);
		register("[可怜]", R.drawable.kl, 0);
		register("[打哈气]", R.drawable.k, 0);
		register("[顶]", R.drawable.d, 0);
		register("[疑问]", R.drawable.yw, 0);
		register("[做鬼脸]", R.drawable.zgl, 0);
		register("[握手]", R.drawable.ws, 0);
		register("[耶]", R.drawable.ye, 0);
		register("[good]", R.drawable.good, 0);
		register("[弱]", R.drawable.bz_shuai, 0);
		register("[不要]", R.drawable.buyao, 0);
		register("[ok]", R.drawable.bucuo, 0);
		register("[赞]", R.drawable.z2, 0);
		register("[来]", R.drawable.come, 0);
		register("[蛋糕]", R.drawable.dg, 0);
		register("[心]", R.drawable.hearta, 0);
		register("[伤心]", R.drawable.unheart, 0);
		register("[钟]", R.drawable.clock, 0);
		register("[猪头]", R.drawable.pig, 0);
		register("[咖啡]", R.drawable.coffee, 0);
		register("[话筒]", R.drawable.m, 0);
		register("[月亮]", R.drawable.m_yl, 0);
		register("[太阳]", R.drawable.m_tz, 0);
		register("[干杯]", R.drawable.bb, 0);
		register("[TOP_TOPIC]", R.drawable.sub_top_topic, 0);

		// Some slash tags, such as "/闭嘴", share wording with bracket tags but are separate keys;
		// if a tag string were registered twice, the first id would be kept.
		register("/惊讶", R.drawable.expression_1, 1);
		register("/撇嘴", R.drawable.expression_2, 1);
		register("/色", R.drawable.expression_3, 1);
		register("/发呆", R.drawable.expression_4, 1);
		register("/得意", R.drawable.expression_5, 1);
		register("/流泪", R.drawable.expression_6, 1);
		register("/害羞", R.drawable.expression_7, 1);
		register("/闭嘴", R.drawable.expression_8, 1);
		register("/睡", R.drawable.expression_9, 1);
		register("/大哭", R.drawable.expression_10, 1);
		register("/尴尬", R.drawable.expression_11, 1);
		register("/发怒", R.drawable.expression_12, 1);
		register("/调皮", R.drawable.expression_13, 1);
		register("/呲牙", R.drawable.expression_14, 1);
		register("/微笑", R.drawable.expression_15, 1);
		register("/难过", R.drawable.expression_16, 1);
		register("/酷", R.drawable.expression_17, 1);
		register("/非典", R.drawable.expression_18, 1);
		register("/抓狂", R.drawable.expression_19, 1);
		register("/吐", R.drawable.expression_20, 1);
		register("/偷笑", R.drawable.expression_21, 1);
		register("/可爱", R.drawable.expression_22, 1);
		register("/白眼", R.drawable.expression_23, 1);
		register("/傲慢", R.drawable.expression_24, 1);
		register("/饥饿", R.drawable.expression_25, 1);
		register("/困", R.drawable.expression_26, 1);
		register("/惊恐", R.drawable.expression_27, 1);
		register("/流汗", R.drawable.expression_28, 1);
		register("/憨笑", R.drawable.expression_29, 1);
		register("/大兵", R.drawable.expression_30, 1);
		register("/奋斗", R.drawable.expression_31, 1);
		register("/咒骂", R.drawable.expression_32, 1);
		register("/疑问", R.drawable.expression_33, 1);
		register("/嘘", R.drawable.expression_34, 1);
		register("/晕", R.drawable.expression_35, 1);
		register("/折磨", R.drawable.expression_36, 1);
		register("/衰", R.drawable.expression_37, 1);
		register("/骷髅", R.drawable.expression_38, 1);
		register("/敲打", R.drawable.expression_39, 1);
		register("/再见", R.drawable.expression_40, 1);
		register("/闪人", R.drawable.expression_42, 1);
		register("/发抖", R.drawable.expression_43, 1);
		register("/跳跳", R.drawable.expression_44, 1);
		register("/爱情", R.drawable.expression_45, 1);
		register("/找", R.drawable.expression_46, 1);
		register("/美眉", R.drawable.expression_47, 1);
		register("/猪头", R.drawable.expression_48, 1);
		register("/拥抱", R.drawable.expression_51, 1);
		register("/爱心", R.drawable.expression_70, 1);
		
		// Drawables are resolved at class-load time; for code 1f604 this looks up drawable
		// "emoji_1f604" in the app package and registers "{1f604}".
		String namespace = MyAuraApplication.appContext.getPackageName();
		for (String code : emojiCodes) {
			int resId = MyAuraApplication.appContext.getResources().getIdentifier(
					"emoji_" + code, "drawable", namespace);
			register("{" + code + "}", resId, 2);
		}
	}

	/**
	 * Compiled lazily by getPattern and shared by toSpannable and toImageHtml.
	 */
	private static Pattern pattern;
	
	/**
	 * 将字符串处理成emojiSpannable，即可以在textview中显示
	 */
	public static SpannableString toSpannable(CharSequence text, Context context) {
		// Every pattern match is looked up in slashIds and then in emojiResIds; bracket tags and
		// unknown matches keep their text. Because the slash alternative is greedy, "/微笑ab"
		// matches as a whole, is not registered, and gets no span.
		SpannableString span = new SpannableString(text);

		Matcher matcher = getPattern().matcher(span);
		while (matcher.find()) {
			String matchedStr = matcher.group();
			if (slashIds.containsKey(matchedStr)) {
				span.setSpan(new ImageSpan(context, slashIds.get(matchedStr)),
						matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if (emojiResIds.containsKey(matchedStr)) {
				span.setSpan(new ImageSpan(context, emojiResIds.get(matchedStr)),
						matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return span;
	}

	public static String replaceTagsWithEmoji(String str) {
		// The pattern is compiled on every call.
		Pattern tagPattern = Pattern.compile("\\{(\\S+?)\\}");
		Matcher matcher = tagPattern.matcher(str);
		while (matcher.find()) {
			String tag = matcher.group();
			// A tag whose content fails to parse, such as "{hello}", throws inside this block; the
			// empty catch leaves that tag unchanged in the string.
			try {
				// remove {}
				String tagContent = tag.substring(1, tag.length() - 1);
				String parsedEmoje = null;

				// Takes the text after the first underscore, or all of it when there is none,
				// because indexOf returns -1; "1f604" stays "1f604".
				String codePointsStr = tagContent.substring(tagContent
						.indexOf("_") + 1);
				// Five-character codes such as "1f604" take the single-code-point branch; longer
				// content is split on underscores, and only its first two parts are joined.
				if (codePointsStr.length() >= 6) {
					String[] codePoints = codePointsStr.split("_");
					// Character.toChars returns two chars, a surrogate pair, for a code point
					// above 0xFFFF, such as 0x1f604, and one char otherwise.
					char[] first = Character.toChars(Integer.parseInt(
							codePoints[0], 16));
					char[] second = Character.toChars(Integer.parseInt(
							codePoints[1], 16));
					// combine char arrays
					char[] combined = new char[first.length + second.length];
					for (int i = 0; i < first.length; i++) {
						combined[i] = first[i];
					}
					for (int i = first.length; i < combined.length; i++) {
						combined[i] = second[i - first.length];
					}
					parsedEmoje = new String(combined);
				} else {
					int codePoint = Integer.parseInt(codePointsStr, 16);
					parsedEmoje = new String(Character.toChars(codePoint));
				}
				// String.replace swaps every occurrence of this tag, not only the current match;
				// the recursive call rescans the decoded text for further tags.
				str = str.replace(tag, replaceTagsWithEmoji(parsedEmoje));
			} catch (Exception ex) {
			}
		}
		return str;
	}

	/**
	 * Builds the reverse index from code-point lists to code strings; codes longer than six
	 * characters are split on underscores into several code points.
	 */
	private static void initCodePoints() {
		for (String code : emojiCodes) {
			List<Integer> codes = new ArrayList<Integer>();
			if (code.length() > 6) {
				// Does this emoji needs 2 code points?
				String[] split = code.split("\\_");
				for (String codePoint : split)
					codes.add(Integer.parseInt(codePoint, 16));
			} else {
				codes.add(Integer.parseInt(code, 16));
			}
			codePointNames.put(codes, code);
		}
	}

	/**
	 * Type 1 fills the slash tables and type 2 the brace tables; every type, 0 included, also goes
	 * into resourceIds. Existing keys are never overwritten.
	 */
	private static void register(String tag, int resId, int type) {
		if (type == 1) {
			if (!slashIds.containsKey(tag)) {
				slashIds.put(tag, resId);
				slashNames.add(tag);
			}
		} else if (type == 2) {
			if (!emojiResIds.containsKey(tag)) {
				emojiResIds.put(tag, resId);
				emojiNames.add(tag);
			}
		}
		if (!resourceIds.containsKey(tag)) {
			resourceIds.put(tag, resId);
		}
	}

	public static String replaceEmojiWithTags(String str) {
		// Null or empty input returns "" rather than null.
		if (str == null || str.length() <= 0)
			return "";
		StringBuilder builder = new StringBuilder();
		int[] codePoints = toCodePoints(str);
		for (int i = 0; i < codePoints.length; i++) {
			List<Integer> codePointsToLookFor = new ArrayList<Integer>();
			// A two-code-point match is tried first, so a registered pair takes precedence over
			// its first code point alone.
			if ((i + 1) < codePoints.length) {
				codePointsToLookFor.add(codePoints[i]);
				codePointsToLookFor.add(codePoints[i + 1]);
				if (codePointNames.containsKey(codePointsToLookFor)) {
					// means this emoji is represented with 2 code points
					String emojiName = codePointNames.get(codePointsToLookFor);
					if (emojiName != null)
						builder.append("{" + emojiName + "}");
					i += 1;// Because this emoji is made up of 2 code points
					continue;
				}
			}
			codePointsToLookFor.clear();
			codePointsToLookFor.add(codePoints[i]);
			// means this emoji is only 1 code point
			if (codePointNames.containsKey(codePointsToLookFor)) {
				String emojiName = codePointNames.get(codePointsToLookFor);
				if (emojiName != null) {
					builder.append("{" + emojiName + "}");
				}
			} else {
				// Unregistered code points are copied back unchanged, so "hi" followed by U+1F604
				// becomes "hi{1f604}".
				builder.append(Character.toChars(codePoints[i]));
			}
		}
		return builder.toString();
	}

	private static Pattern getPattern() {
		if (pattern == null) {
			// Matches a non-space run in square brackets (shortest first), a slash followed by one
			// to four CJK or Latin letters, or a non-space run in braces.
			pattern = Pattern.compile("\\[(\\S+?)\\]|\\/[\u4E00-\u9FA5a-zA-Z]{1,4}|\\{(\\S+?)\\}");
		}
		return pattern;
	}

	/**
	 * Delegates to toImageHtml.
	 */
	public static String toHtml(String str) {
		return toImageHtml(str);
	}

	public static String toImageHtml(String str) {
		if (str != null) {
			// Emoji are first turned into "{code}" tags so that they match the brace alternative
			// of the pattern.
			str = replaceEmojiWithTags(str);
			Matcher matcher = getPattern().matcher(str);
			int count = str.length();
			// count limits the number of matches handled to the string's length plus one.
			while (count-- >= 0 && matcher.find()) {
				String string = matcher.group();
				if (resourceIds.containsKey(string)) {
					int id = resourceIds.get(string);
					String key = "<img src= " + id + ">";
					// replace rewrites every occurrence in str while the matcher keeps scanning
					// the string it was built on; "[哈哈]" becomes "<img src= " plus the resource id
					// plus ">".
					str = str.replace(string, key);
				}
			}
			return str;
		}

		return "";
	}

	/**
	 * The array is sized with codePointCount, then the loop advances one or two chars per code
	 * point, so each surrogate pair becomes a single int.
	 */
	private static int[] toCodePoints(String str) {
		char[] ach = str.toCharArray();
		int len = ach.length;
		int[] acp = new int[Character.codePointCount(ach, 0, len)];
		int j = 0;
		for (int i = 0, cp; i < len; i += Character.charCount(cp)) {
			cp = Character.codePointAt(ach, i);
			acp[j++] = cp;
		}
		return acp;
	}

}
