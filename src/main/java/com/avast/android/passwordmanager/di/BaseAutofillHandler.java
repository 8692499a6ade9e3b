package com.avast.android.passwordmanager.di;

import android.text.TextUtils;
import android.util.Pair;
import android.util.Patterns;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.avast.android.passwordmanager.core.utils.PackageUtils;

import java.util.LinkedList;
import java.util.Stack;

/**
 * Autofill handler detects login form presence and prompts user to autofill it.
 */
public abstract class BaseAutofillHandler {

    /**
     * Last address-bar text read by handleEvent. It is kept between events, so isGoogleLoginPage
     * still sees an earlier page's value when the current event finds no address bar.
     */
    protected String url;
    /**
     * Address-bar node found by hasAddressBar, or null when none was found. showOverlay uses it to
     * choose between a domain rule and a package rule, and selection-change events compare their
     * source to it.
     */
    protected AccessibilityNodeInfo editText;

    AccessibilityOverlay overlay;

    PackageUtils packageUtils;

    /**
     * Receives the found login fields; its setLoginFields result decides whether showOverlay shows
     * or hides the overlay.
     */
    AutofillManager urlHelper;

    /**
     * Starts as UNKNOWN; while it is UNKNOWN, clicks trigger the overlay and Google input-method
     * windows are excluded on window-state changes.
     */
    private BrowserType browserType = BrowserType.UNKNOWN;
    /**
     * Set by subclasses while an address-bar search runs; the HTC handler clears it once it finds
     * its address view.
     */
    protected boolean searchingAddressBar = false;
    /**
     * Child count of the root, captured on each window-state change.
     */
    private int childCount;

    /**
     * Requests member injection for this handler through the shared component at construction
     * time, before any event can reach it.
     */
    public BaseAutofillHandler() {
        ComponentHolder.getComponent().inject(this);
    }

    /**
     * An implementation that returns true must have set editText, because handleEvent reads its
     * text right after the call. Returning false leaves url as it was.
     */
    protected abstract boolean hasAddressBar(AccessibilityNodeInfo rootNode);

	/**
	 * Based on the event type provided decides whether login form fields are
	 * present.
	 * 
	 * @param event the event object
	 */
	public boolean handleEvent(AccessibilityEvent event, AccessibilityNodeInfo rootNode, String className, String packageName) {

        boolean show = false;
        if (hasAddressBar(rootNode)){
            LogTags.autofillLog.debug("Autofill detection - mUrl = " + url);
            // Null text is read as an empty string, so the URL check below never sees null.
            CharSequence cchars = editText.getText();
            url = cchars == null ? "" : cchars.toString();
            // matches() requires the whole text to be a web URL, for example a bare host such as
            // example.com or a full https link. On failure the method returns before any overlay
            // change, but url already holds the rejected text.
            if (!Patterns.WEB_URL.matcher(url).matches()) {
                LogTags.autofillLog.debug("Autofill detection - mUrl = " + url + " is not valid URL");
                return false;
            }
        }

		LogTags.autofillLog.debug("Autofill detection - handleEvent " + event.getEventType());
        // A Google sign-in url overrides every event-type rule below, so any event on that page
        // shows the overlay.
        if (isGoogleLoginPage()){
            LogTags.autofillLog.debug("Autofill detection - we found google login page");
            show = true;
        }
        else {
            switch (event.getEventType()) {
                case AccessibilityEvent.TYPE_VIEW_CLICKED: {
                    LogTags.autofillLog.debug("Accessibility TYPE VIEW CLICKED className=" + className + " text = " + (event.getSource() == null ? null : event.getSource().getText()));
                    // Clicks trigger the overlay only while the browser type is UNKNOWN.
                    if (browserType == BrowserType.UNKNOWN) {
                        show = true;
                    }
                    break;
                }

                case AccessibilityEvent.TYPE_VIEW_FOCUSED: {
                    LogTags.autofillLog.debug("Accessibility TYPE VIEW FOCUSED className=" + className + " == "
                            + className);
                    if (browserType == BrowserType.UNKNOWN) {
                        show = false;
                    } else {
                        show = false;
                    }
                    break;
                }

                case AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED: {
                    LogTags.autofillLog.debug("Accessibility TYPE VIEW TEXT CHANGED className=" + className + " text = " + (event.getSource() == null ? null : event.getSource().getText()));
                    show = false;
                    break;
                }

                case AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED: {

                    LogTags.autofillLog.debug("Accessibility TYPE_VIEW_TEXT_SELECTION_CHANGED className=" + className + " == " + className);
                    // Selection changes count only inside the address-bar node found above. When
                    // editText is null, or the event comes from another node, nothing is shown.
                    if (editText == null || !editText.equals(event.getSource())) {
                        LogTags.autofillLog.debug("Accessibility same edittext = FALSE");
                        show = false;
                    } else {
                        LogTags.autofillLog.debug("Accessibility same edittext = TRUE");
                        show = true;
                    }
                    break;
                }

                case AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED: {
                    childCount = rootNode.getChildCount();
                    LogTags.autofillLog.debug("Accessibility TYPE WINDOW STATE CHANGED className=" + className + " " + event.getPackageName());
                    // The HTC browser's own activity is excluded. So are input-method windows: a
                    // Google input-method package while the browser type is UNKNOWN, or any class
                    // under android.inputmethodservice.
                    if (browserType == BrowserType.HTC && className.equals("com.htc.sense.browser.BrowserActivity")) {
                        show = false;
                    } else if ((browserType == BrowserType.UNKNOWN && packageName
                            .startsWith("com.google.android.inputmethod"))
                            || className.startsWith("android.inputmethodservice")) {
                        // input method windows do not trigger the overlay
                        show = false;
                    } else {
                        show = true;
                    }

                    // Every window-state change logs the whole node tree, whatever show ended as.
                    dumpNodeTree(rootNode);
                    break;
                }

                case AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED: {
                    LogTags.autofillLog.debug("Accessibility TYPE WINDOW CONTENT CHANGED className=" + className + " == "
                            + className);
                    // Content changes matter only inside the three listed web content view
                    // classes; the one other case is a single app-specific TextView.
                    if (!className.equals("android.webkit.WebView")
                            && !className.equals("com.sec.chromium.content.browser.SbrContentViewCore")
                            && !className.equals("org.chromium.content.browser.ContentViewCore")) {
                        if (className.equals("android.widget.TextView") && packageName.equals("com.dropbox.android")) {
                            show = true;
                            break;
                        }
                        show = false;
                        break;
                    }
                    show = true;
                    break;
                }

                // Any other event type never shows the overlay.
                default:
                    show = false;
            }
        }

		// A positive decision both runs showOverlay and is returned. A negative one leaves any
		// overlay already on screen as it was.
		if (show) {
			LogTags.autofillLog.debug("Autofill detection general - handleEvent event is important! ");
            showOverlay(rootNode, className, packageName);
		}

		return show;
	}

    protected void showOverlay(AccessibilityNodeInfo rootNode, String className, String packageName) {

        // getLoginFields returns null when no password field is found. setLoginFields decides from
        // whatever it gets, and a false result hides the overlay.
        if (urlHelper.setLoginFields(getLoginFields(rootNode))) {
            LogTags.autofillLog.debug("Accessibility Addressbar is null! " + editText);
            // With an address bar, the rule is keyed by the stripped domain of its text, the
            // package and the page url. An address bar with null text neither shows nor hides
            // anything.
            if (editText != null) {
                LogTags.autofillLog.debug("Showing overlay Accessibility WWW=" + editText.getText() + " "
                        + className);
                if (editText.getText() != null){
                    overlay.showOverlayForAutofill(new AutofillRule(
                            packageUtils.stripDomain(editText.getText().toString()), packageName, url));
                }
            } else {
                // Without an address bar, the rule uses the aliased domain for the package name.
                overlay.showOverlayForAutofill(new NamedAutofillRule(
                        packageUtils.getAliasedDomain(packageName), packageName));
            }
        } else {
            overlay.hideOverlay();
        }

    }

    /**
     * Depth-first search for the first EditText, using the LinkedList as a stack. Children are
     * pushed in index order, so the last child is searched first: for root children A and B, B and
     * its subtree come before A.
     */
    protected boolean findEditText(AccessibilityNodeInfo rootNode) {
        // Cleared first, so a failed search never leaves the previous event's node behind.
        editText = null;
        LinkedList<AccessibilityNodeInfo> stack = new LinkedList<AccessibilityNodeInfo>();
        stack.add(rootNode);
        while (!stack.isEmpty()) {
            AccessibilityNodeInfo node = stack.pop();
            if (node == null || node.getClassName() == null) {
                continue;
            }

            if (node.getClassName().toString().equals("android.widget.EditText")) {
                editText = node;
                return true;
            }

            // add the child nodes
            if (node.getChildCount() > 0) {
                for (int i = 0, count = node.getChildCount(); i < count; ++i) {
                    AccessibilityNodeInfo child = node.getChild(i);
                    if (child != null) {
                        stack.push(child);
                    }
                }
            }
        }
        return false;
    }

    /**
     * On a Google sign-in page a single field is used, and it is also registered with urlHelper.
     * If no field qualifies there, or on any other page, the generic form search runs.
     */
    private Stack<AccessibilityNodeInfo> getLoginFields(AccessibilityNodeInfo rootNode) {
        if (isGoogleLoginPage()) {
            AccessibilityNodeInfo loginField = findUrlField(rootNode);
            if (loginField != null) {
                urlHelper.setLoginField(loginField);
                Stack<AccessibilityNodeInfo> stack = new Stack<AccessibilityNodeInfo>();
            	stack.push(loginField);
            	return stack;
            }
        }
        return findLoginFields(rootNode);
    }

    private boolean isGoogleLoginPage(){
        return !TextUtils.isEmpty(url) && url.startsWith("https://accounts.google.com");
    }

    /**
     * Walks the tree depth-first in child order and keeps the last plain EditText seen before a
     * single password field. A second password field resets everything, and a plain field after a
     * complete pair stops the walk. The result holds the plain field below the password field, so
     * pop yields the password first. A lone password is pushed twice, and null means no password
     * field was found.
     */
    private Stack<AccessibilityNodeInfo> findLoginFields(AccessibilityNodeInfo rootNode) {
        LogTags.autofillLog.debug("Autofill - getLoginFields - looking for login field starts");

        // Find login password or nothing
        Stack<AccessibilityNodeInfo> foundFields = new Stack<AccessibilityNodeInfo>();
        LinkedList<AccessibilityNodeInfo> queue = new LinkedList<AccessibilityNodeInfo>();
        queue.add(rootNode);

        AccessibilityNodeInfo normalField = null;
        AccessibilityNodeInfo passwordField = null;
        // Becomes 1 once a plain field has been followed by a password field; a later plain field
        // then ends the walk.
        int normalFieldToPasswordField = 0;

        // Walk the root node depth-first, in child order
        while (!queue.isEmpty()) {
            AccessibilityNodeInfo node = queue.getFirst();
            queue.removeFirst();
            if (node == null || node.getClassName() == null) {
                continue;
            }

            // look for password fields
            if (node.getClassName().equals("android.widget.EditText")) {
                if (node.isPassword()) {
                    // Example: user, password, password resets on the third field, and the third
                    // field itself is not kept, so later fields must rebuild the pair from
                    // nothing.
                    if (passwordField != null) {
                        // too many password fields, reset
                        normalField = null;
                        passwordField = null;
                        normalFieldToPasswordField = 0;
                    } else if (normalField != null) {
                        // we found a normal field followed by a
                        // password field
                        normalFieldToPasswordField = 1;
                        passwordField = node;
                    } else {
                        passwordField = node;
                    }
                } else {
                    // node isn't password
                    if (normalFieldToPasswordField != 0) {
                        // we found a normal field after a complete candidate,
                        // bail immediately
                        LogTags.autofillLog
                                .debug("Autofill - getLoginFields - found normal node following form candidate");
                        // Example: user, password, search stops here with user and password as the
                        // result; the search field is never recorded.
                        break;
                    }

                    // candidate for normal field
                    normalField = node;
                }
            }

            // add the child nodes
            if (node.getChildCount() > 0) {
                // Children are added to the front in reverse index order, so child 0 is taken next
                // and the walk follows child index order.
                for (int i = node.getChildCount() - 1; i >= 0; --i) {
                    AccessibilityNodeInfo child = node.getChild(i);
                    if (child != null) {
                        queue.addFirst(child);
                    }
                }
            }
        }

        LogTags.autofillLog.debug("Autofill - getLoginFields - looking for login field ends");

        // A password seen before any plain field still pairs with a later plain field, because
        // only normalFieldToPasswordField tracks the order in which they appeared.
        if (passwordField != null && normalField != null) {
            foundFields.push(normalField);
            foundFields.push(passwordField);
            LogTags.autofillLog.debug("Autofill - getLoginFields - found standard login form");
        } else if (passwordField != null) {
            // Single-password login, the password field is pushed for both entries
            foundFields.push(passwordField);
            // Pushing the same node twice keeps the two-entry shape of a normal login result.
            foundFields.push(passwordField);
            LogTags.autofillLog.debug("Autofill - getLoginFields - found single-password login form");
        } else {
            LogTags.autofillLog.debug("Autofill - getLoginFields - found no login form");
            return null;
        }
        return foundFields;
    }

    /**
     * Finds the first edit text on the google login page whose text is not a URL.
     */
    private AccessibilityNodeInfo findUrlField(AccessibilityNodeInfo rootNode){
        // Same child-order walk as findLoginFields. The first EditText whose text is null or does
        // not start with "http" is returned, so a field showing a link is skipped.
        LinkedList<AccessibilityNodeInfo> queue = new LinkedList<AccessibilityNodeInfo>();
        queue.add(rootNode);
        AccessibilityNodeInfo node = null;

        // Walk the root node depth-first, in child order
        while (!queue.isEmpty()) {
            node = queue.getFirst();
            queue.removeFirst();
            if (node == null || node.getClassName() == null) {
                continue;
            }

            if (node.getClassName().equals("android.widget.EditText")) {
                LogTags.autofillLog.debug("Autofill - getLoginFields - pushing login field " + node);

                if (node == null || node.getText() == null || !node.getText().toString().startsWith("http")){
                    return node;
                }
            }

            // add the child nodes
            if (node.getChildCount() > 0) {
                for (int i = node.getChildCount() - 1; i >= 0; --i) {
                    AccessibilityNodeInfo child = node.getChild(i);
                    if (child != null) {
                        queue.addFirst(child);
                    }
                }
            }
        }
        return null;
    }

    private void dumpNodeTree(AccessibilityNodeInfo rootNode) {
        // Each entry carries its depth so the log line can be indented; children are pushed in
        // reverse so they come out in index order.
        LinkedList<Pair<Integer, AccessibilityNodeInfo>> stack = new LinkedList<Pair<Integer, AccessibilityNodeInfo>>();
        stack.add(Pair.create(0, rootNode));

        while (!stack.isEmpty()) {
            Pair<Integer, AccessibilityNodeInfo> pair = stack.pop();
            int level = pair.first;
            AccessibilityNodeInfo node = pair.second;
            if (node == null) {
                continue;
            }

            LogTags.autofillLog.debug("Accessibility Autofill dump:" + indent(level) + "Node: " + node.getClassName()
                    + ", text: " + node.getText() + " pass: " + node.isPassword() + ", " + node.isVisibleToUser());

            if (node.getChildCount() > 0) {
                for (int i = node.getChildCount() - 1; i >= 0; --i) {
                    AccessibilityNodeInfo child = node.getChild(i);
                    if (child != null) {
                        stack.push(Pair.create(level + 1, child));
                    }
                }
            }
        }
    }

    /**
     * Returns level spaces, for example three spaces at depth 3 and none at depth 0.
     */
    private String indent(int level) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < level; ++i) {
            sb.append(" ");
        }
        return sb.toString();
    }
}
