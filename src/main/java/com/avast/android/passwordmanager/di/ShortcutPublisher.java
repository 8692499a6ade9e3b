/*
 * Keeps the launcher's dynamic app shortcuts in step with the most recently used password records
 * and secure notes. refreshShortcuts disables shortcuts for deleted record IDs and asks the
 * repository for as many recent items as the launcher has free slots. It then clears all dynamic
 * shortcuts and republishes one per item, each opening that record's detail screen. Icons come
 * from a per-domain resource when one exists, otherwise from a generated bitmap with a coloured
 * circle.
 */
package com.avast.android.passwordmanager.di;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.TextUtils;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.activity.CredentialsDetailActivity;
import com.avast.android.passwordmanager.activity.SecureNoteDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ShortcutPublisher {

    Context context;

    ShortcutManager shortcutManager;

    AutofillHelper shortcutSupport;

    RecordsRepository credentialsRepository;

    PasswordStorage iconResolver;

    CryptoStore avatarColors;

    /**
     * Only stores the collaborators; no shortcut is touched until a public method runs.
     */
    public ShortcutPublisher(Context applicationContext, ShortcutManager shortcutManager, AutofillHelper shortcutSupport, RecordsRepository credentialsRepository, PasswordStorage iconResolver, CryptoStore avatarColors){
        this.context = applicationContext;
        this.shortcutManager = shortcutManager;
        this.shortcutSupport = shortcutSupport;
        this.credentialsRepository = credentialsRepository;
        this.iconResolver = iconResolver;
        this.avatarColors = avatarColors;
    }

    /**
     * Rebuilds the dynamic shortcuts without disabling any, since it passes no deleted IDs.
     */
    @TargetApi(25)
    public void publishShortcuts() {
        refreshShortcuts((List<Long>) null);
    }

    @TargetApi(25)
    public void refreshShortcuts(List<Long> deletedRecordIds) {
        // @TargetApi only silences lint, so this runtime check is what keeps ShortcutManager calls
        // off devices below API 25. When the setting is disabled, existing shortcuts are likewise
        // left as they are.
        if (!shortcutSupport.areShortcutsEnabled() || Build.VERSION.SDK_INT < 25) {
            return;
        }

        // disable all deleted credentials/secure notes shortcuts
        if (deletedRecordIds != null && !deletedRecordIds.isEmpty()) {
            // Shortcut IDs are record IDs as decimal strings, matching the builders below, so
            // record 42 disables the shortcut with ID "42".
            List<String> deletedRecordStringIds = new ArrayList<>();

            for (Long id : deletedRecordIds) {
                deletedRecordStringIds.add(String.valueOf(id));
            }

            shortcutManager.disableShortcuts(deletedRecordStringIds,
                    context.getResources().getString(R.string.shortcut_record_disabled));
        }

        // Free slots are the per-activity limit minus static manifest shortcuts; a limit of 5 with
        // 1 manifest shortcut asks for 4 recent records.
        final int numberOfShortcuts =
                shortcutManager.getMaxShortcutCountPerActivity() - shortcutManager.getManifestShortcuts().size();

        List<RecentRecordItem> recentItems = credentialsRepository.getRecentlyUsed(numberOfShortcuts);

        // Clearing before republishing means the result holds only the records built in this pass.
        shortcutManager.removeAllDynamicShortcuts();

        List<ShortcutInfo> shortcutInfos = new ArrayList<>();

        for (RecentRecordItem item : recentItems) {
            final int recordIconId = iconResolver.getIconResourceIdForDomain(item.getUrl());

            // Credentials are labelled with their URL and notes with their title, and short and
            // long labels get the same text.
            final String shortShortcutLabel = item.isCredentials() ? item.getUrl() : item.getTitle();
            final String longShortcutLabel = item.isCredentials() ? item.getUrl() : item.getTitle();

            // Breaking rather than skipping means records after an unlabelled one are not
            // published in this pass.
            if (TextUtils.isEmpty(shortShortcutLabel) || EmptyCheckUtils.isEmpty(longShortcutLabel)) {
                // stop at the first record without a label
                break;
            }

            // The record ID doubles as the shortcut ID, which lets the disable step above find it
            // later.
            ShortcutInfo.Builder builder =
                    new ShortcutInfo.Builder(context, String.valueOf(item.getRecordId()));
            builder.setShortLabel(shortShortcutLabel);
            builder.setLongLabel(longShortcutLabel);
            // A positive resource ID means the domain has a bundled icon; zero or less falls back
            // to the generated bitmap.
            if (recordIconId > 0) {
                builder.setIcon(Icon.createWithResource(context, recordIconId));
            } else {
                builder.setIcon(Icon.createWithBitmap(createIconBitmap(item)));
            }

            // setFlags replaces whatever flags the factory methods set with
            // FLAG_ACTIVITY_CLEAR_TASK alone.
            Intent i = item.isCredentials() ?
                    CredentialsDetailActivity.createIntent(context, item.getRecordId(), item.getUrl(), null)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) :
                    SecureNoteDetailActivity.newIntent(context, item.getRecordId())
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            builder.setIntents(new Intent[]{i});
            shortcutInfos.add(builder.build());
        }

        // This call runs even when the list is empty, which leaves no dynamic shortcuts after the
        // earlier removal.
        shortcutManager.addDynamicShortcuts(shortcutInfos);
    }

    /**
     * Draws a filled circle and, for credentials, centred white initials; other records get the
     * notes drawable centred instead.
     */
    private Bitmap createIconBitmap(RecentRecordItem item) {
        final String iconText =
                InitialsHelper2.capitalizedInitials(item.getTitle(), item.getUsername());

        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are dp rounded to pixels: at density 2.0 the bitmap is (int) 96.5 = 96 px and the
        // circle diameter (int) 88.5 = 88, leaving 4 px on each side.
        final int size = (int) (48 * density + 0.5f);
        final int innerSize = (int) (44 * density + 0.5f);
        final double textSize = 19;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint circlePaint = new Paint();
        // The circle colour is whatever avatarColors.indexOf returns for the record type.
        circlePaint.setColor(avatarColors.indexOf(item.getRecordType()));

        canvas.drawCircle(size / 2, size / 2, innerSize / 2, circlePaint);

        Rect textBounds = new Rect();
        if (item.isCredentials()) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTypeface(Typeface.create("sans-serif-light", 0));
            paint.setColor(Color.WHITE);
            // Text size scales with density too, e.g. 19 × 2.0 = 38 px.
            paint.setTextSize((int) (textSize * density));
            paint.getTextBounds(iconText, 0, iconText.length(), textBounds);
            // x centres the measured width. y is the baseline, set half the text height below
            // centre; a 30 px tall run in a 96 px bitmap gets y = 63.
            int x = (bitmap.getWidth() - textBounds.width()) / 2;
            int y = (bitmap.getHeight() + textBounds.height()) / 2;
            canvas.drawText(iconText, x, y, paint);
        } else {
            Bitmap bmp =
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.ph_ic_notes_1);
            // Integer division centres the decoded drawable; a drawable larger than the bitmap
            // gets negative offsets and its edges are cropped.
            canvas.drawBitmap(bmp, (size - bmp.getWidth()) / 2, (size - bmp.getHeight()) / 2,
                    circlePaint);
        }
        return bitmap;
    }

    /**
     * Unlike refreshShortcuts, this has no setting or SDK check, so callers must only use it on
     * API 25 or later.
     */
    @TargetApi(25)
    public void removeShortcuts() {
        shortcutManager.removeAllDynamicShortcuts();
    }

}
