// Stand-in for the chat service client that the app signs the doctor into after login.
// It keeps one session open for a user id and reports it at once; no messages flow.
package chatservice;

public class ChatClient {

    public interface OpenCallback {
        void onOpen(String userId, boolean opened);
    }

    private static ChatClient instance;
    private String userId;

    public static synchronized ChatClient getInstance() {
        if (instance == null) instance = new ChatClient();
        return instance;
    }

    public void open(String userId, OpenCallback callback) {
        this.userId = userId == null || userId.isEmpty() ? null : userId;
        callback.onOpen(userId, this.userId != null);
    }
}
