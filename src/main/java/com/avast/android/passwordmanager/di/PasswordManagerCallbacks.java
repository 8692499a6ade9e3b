/*
 * Callbacks a view implements to show a single credential record and its fields, toggle favorite,
 * password visibility, editing and the save and delete buttons, and show loading, messages,
 * dialogs and errors. They also cover closing, refreshing and save completion.
 */
package com.avast.android.passwordmanager.di;

import java.util.List;

public interface PasswordManagerCallbacks {
    void showCredentials(CredentialRecord credentialRecord);

    void setFavorite(boolean isFavorite);

    void setPasswordVisible(boolean isPasswordVisible);

    void setEditable(boolean isEditable);

    void showMessage(int titleResId, int messageResId, String buttonName);

    void setButtonsEnabled(boolean deleteEnabled, boolean saveEnabled);

    void setSaveEnabled(boolean saveEnabled);

    void clearFields();

    void hideProgress();

    void setLoading(boolean loading);

    void refresh();

    void close();

    void showTitle(String title);

    void showUsername(String username);

    void showUrl(String url);

    void showRecordIds(List<Long> recordIds);

    void showDeleteDialog();

    void showCancelDialog();

    void showError();

    void finishView();

    void onSaveComplete();

    void showKeyboard();
}
