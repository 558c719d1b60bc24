/*
 * Editor callbacks MentionTextWatcher calls to insert or remove a mention's text.
 */
package app.net;

public interface InputActions {

    void onMentionInserted(String insertedText, int atStart, int insertedLength);

    void onMentionRemoved(int spanStart, int spanLength);
}
