package com.avast.android.passwordmanager.di;

import android.text.TextUtils;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Defines and parses a basic filtering rule for tracking filtering. If you quickly want to learn how
 * property entry is written, please, refer to javadoc of a method
 * {@link #parse(String)}.
 */
public class FilterRule {

    private Pattern screenPattern;

    private Pattern categoryPattern;

    private Pattern actionPattern;

    private Pattern labelPattern;

    /**
     * One of the following values:
     * <ul>
     *     <li>{@code 0x01} stands for NEGATIVE polarity</li>
     *     <li>{@code 0x02} stands for POSITIVE polarity</li>
     * </ul>
     */
    private int polarity;

    /**
     * Compiled from the rule's "variable" entry.
     */
    private Pattern valuePattern;

    public Pattern getScreenPattern() {
        return screenPattern;
    }

    public Pattern getCategoryPattern() {
        return categoryPattern;
    }

    public Pattern getActionPattern() {
        return actionPattern;
    }

    public Pattern getLabelPattern() {
        return labelPattern;
    }

    private FilterRule() {
    }

    /**
     * <p>Parses a string as FilterRule. Example of the string might be as the following:</p>
     * <pre>-/screen=_screen/category=_category/action=_action/variable=_variable/label=_label</pre>
     * <p>Allowed values for rule can be reviewed in the builder: {@link Builder}</p>
     *
     * @param property a string that represents a filtering / restriction rule.
     * @return the parsed rule, {@code null} when something goes wrong with a parser
     */
    public static FilterRule parse(String property) {
        // if null entry or empty, we return null - such entry does not make sense
        if (TextUtils.isEmpty(property)) {
            return null;
        }

        // The first character sets the polarity: '-' gives 1 and '+' gives 2. Any other character
        // rejects the rule.
        char polarity = property.charAt(0);
        int p;
        if (polarity == '-') {
            p = 1; // negative polarity
        } else if (polarity == '+') {
            p = 2; // positive polarity
        } else {
            return null;
        }

        // The second character must be '/', so "-" alone or "+x" returns null.
        if (property.length() < 2 || "/".charAt(0) != property.charAt(1)) {
            return null;
        }

        // Keeps everything after the leading "-/" or "+/". Because of the split on '/', a pattern
        // can't contain a slash.
        String props = property.substring(2);

        // filtering properties are separated by a slash '/'
        String[] arguments = props.split("/");
        final Builder builder = new Builder(p);

        for (String arg : arguments) {
            // String.split drops trailing empty strings. So "screen=" yields one part and is
            // skipped, and a value containing '=' yields three parts and is skipped as well.
            String[] values = arg.split("=");
            // there must be a name and a value, no less, no more
            if (values.length != 2) {
                continue;
            }
            String name = values[0].trim();
            String value = values[1].trim();

            // Unknown names are ignored. A repeated name replaces the earlier value.
            if ("screen".equals(name)) {
                builder.setScreen(value);
            } else if ("category".equals(name)) {
                builder.setCategory(value);
            } else if ("action".equals(name)) {
                builder.setAction(value);
            } else if ("variable".equals(name)) {
                builder.setVariable(value);
            } else if ("label".equals(name)) {
                builder.setLabel(value);
            } else if ("value".equals(name)) {
                builder.setValue(value);
            }

        }

        // The result is null when any pattern fails to compile.
        return builder.build();
    }

    /**
     * Builder class to create a filtering rule.
     */
    public static class Builder {

        private final int polarity;

        private String screen;

        private String category;

        private String action;

        private String label;

        private String value;

        private String variable;

        /**
         * Creates an instance of {@link Builder}.
         *
         * @param polarity {@code 1} for negative or {@code 2} for positive polarity.
         */
        public Builder(int polarity) {
            // The polarity is stored as given, without a check.
            this.polarity = polarity;
        }

        public Builder setScreen(String pattern) {
            this.screen = pattern;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setVariable(String variable) {
            this.variable = variable;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public FilterRule build() {
            final FilterRule rule;

            // One invalid pattern makes the whole rule null, so FilteringRules drops it.
            try {
                rule = new FilterRule();
                rule.polarity = polarity;
                rule.screenPattern = compilePattern(screen);
                rule.categoryPattern = compilePattern(category);
                rule.actionPattern = compilePattern(action);
                rule.valuePattern = compilePattern(variable);
                rule.labelPattern = compilePattern(label);
            } catch (PatternSyntaxException e) {
                return null;
            }

            return rule;
        }

        private static Pattern compilePattern(String patternText) throws PatternSyntaxException {
            // double check that the value is not only empty but also the wild card
            if (TextUtils.isEmpty(patternText) || "*".equals(patternText)) {
                return null;
            } else {
                return Pattern.compile(patternText);
            }
        }

    }

}
