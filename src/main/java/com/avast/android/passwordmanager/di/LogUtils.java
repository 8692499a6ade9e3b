package com.avast.android.passwordmanager.di;

public class LogUtils {

    /**
     * Rejects null and empty tags with IllegalArgumentException.
     */
    static void checkTag(String tag) {
        if (isEmpty(tag)) {
            throw new IllegalArgumentException("Tag cannot be empty.");
        }
    }

    /**
     * Shortens a dotted tag that is longer than {@code limit}. The leading segments are reduced
     * to their first char (followed by '*' when cut), e.g. {@code very.long.pkg.Class} =&gt;
     * {@code v*.l*.p*.Class}; if that is still too long, the leftmost segments are replaced by
     * {@code *.}. Tags that cannot be shortened this way are truncated to the last segment.
     */
    public static String shortenTag(String tag, int limit) {
        // A tag within the limit is returned unchanged.
        if (tag.length() > limit) {
            int lastSegmentLen = charsAfterLastDot(tag);
            if (lastSegmentLen >= limit - 1) {
                // last segment alone nearly fills the limit, truncate
                tag = truncateTag(tag, limit);
            }
            else {
                int found = countDots(tag);
                if (found != 0) {
                    int n = -1;
                    // Each leading segment takes up to three chars in the abbreviated form
                    // ("x*."). When that total plus the last segment exceeds the limit, the
                    // leftmost n+1 segments collapse into "*.". For example, with limit 23, four
                    // dots and a 15-char last segment: 12+15 > 23, placeForChars = 7, n = 4-2-1 =
                    // 1, which gives "*." + "c*.d*." + 15 chars = 23.
                    if (found * 3 + lastSegmentLen > limit) {
                        int placeForChars = limit - lastSegmentLen - 1; // -1 for '*'
                        if (found == 1 && placeForChars < 2) {
                            // package.SomeVeryLongClassName -> use truncate
                            tag = truncateTag(tag, limit);
                            return tag;
                        }
                        else if (placeForChars < 4) {
                            // no place for '*.' otherwise, use truncate
                            tag = truncateTag(tag, limit);
                            return tag;
                        }
                        n = found - ((placeForChars - 1) / 3) - 1;
                    }
                    // With n = -1, dotIndex returns -1, so abbreviation starts at index 0 and
                    // every segment is kept.
                    int start = dotIndex(n, tag) + 1;
                    StringBuilder sb = new StringBuilder(limit + 3);
                    if (n >= 0) {
                        sb.append("*.");
                    }
                    int dot;
                    while ((dot = tag.indexOf('.', start)) != -1) {
                        sb.append(tag.charAt(start));
                        // A one-char segment loses nothing, so it gets no '*'.
                        if (dot - start > 1) {
                            sb.append('*');
                        }
                        sb.append('.');
                        start = dot + 1;
                    }
                    sb.append(tag, start, tag.length());
                    tag = sb.toString();
                }
                else {
                    // no dots to shorten
                    tag = truncateTag(tag, limit);
                }
            }
        }
        return tag;
    }

    private static int countDots(String tag) {
        int result = 0;
        int start = 0;
        while ((start = tag.indexOf('.', start)) != -1) {
            result++;
            start++;
        }
        return result;
    }

    /**
     * Returns the index of the idx-th dot, counting from zero, or -1 for a negative idx. With too
     * few dots it returns the last dot. For example, dotIndex(1, "a.b.c.D") is 3.
     */
    private static int dotIndex(int idx, String tag) {
        int start = 0;
        if (idx >= 0) {
            for (int i = 0; i <= idx; ++i) {
                start = tag.indexOf('.', start);
                if (start == -1) {
                    return tag.lastIndexOf('.');
                }
                start++;
            }
            start--;
        }
        else {
            start = -1;
        }
        return start;
    }

    /**
     * With no dot, lastIndexOf gives -1, so the whole length is returned.
     */
    private static int charsAfterLastDot(String tag) {
        int lastDot = tag.lastIndexOf('.');
        return tag.length() - lastDot - 1;
    }

    /**
     * Keeps only the last segment. When that segment is longer than the limit it is cut to limit-1
     * chars plus '*'; for example, limit 23 and 30 chars give 22 chars and '*'. A tag without dots
     * is cut the same way only when it exceeds the limit.
     */
    private static String truncateTag(String tag, int limit) {
        int tagLen = tag.length();
        int lastDot = tag.lastIndexOf('.');
        if (lastDot != -1) {
            if (tagLen - (lastDot + 1) <= limit) {
                tag = tag.substring(lastDot + 1);
            }
            else {
                tag = tag.substring(lastDot + 1, lastDot + limit) + '*';
            }
        }
        else if (tagLen > limit) {
            tag = tag.substring(0, Math.min(limit, tagLen) - 1) + '*';
        }
        return tag;
    }


    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

}
