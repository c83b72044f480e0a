/*
 * Part of the stand-in for the app's own server (see AskServer): questions, votes and the four
 * question lists, newest first and paged after the last question id the app holds.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.*;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Feeds {
    static final int PAGE = 10;

    static final class Question {
        String id, asker;
        JSONObject body; // Question, Type, Options, NoOfOption, Description, Category as sent
        final List<String> targets = new ArrayList<>(); // user ids and "grp:" group ids; empty = public
        final Map<String, Integer> votes = new LinkedHashMap<>(); // voter -> option number (1-based)
        long time;
        int reports;
    }

    private final AskServer server;
    private final List<Question> questions = new ArrayList<>(); // oldest first
    private int nextId;

    Feeds(AskServer server) {
        this.server = server;
    }

    void clear() {
        questions.clear();
        nextId = 0;
    }

    private Question find(String id) {
        for (Question q : questions) if (q.id.equals(id)) return q;
        return null;
    }

    /** Questions asked by a user, or sent to a group. */
    int count(String id) {
        int n = 0;
        for (Question q : questions) if (q.asker.equals(id) || q.targets.contains(id)) n++;
        return n;
    }

    int votesBy(String uid) {
        int n = 0;
        for (Question q : questions) if (q.votes.containsKey(uid)) n++;
        return n;
    }

    void forget(String uid) {
        questions.removeIf(q -> q.asker.equals(uid));
    }

    /** Public, the viewer's own, sent to the viewer or to a group the viewer is in. */
    private boolean sees(Question q, String viewer) {
        if (q.targets.isEmpty() || q.asker.equals(viewer) || q.targets.contains(viewer)) return true;
        for (String t : q.targets) {
            AskServer.Group g = server.groups.get(t);
            if (g != null && AskServer.member(g, viewer) == 1) return true;
        }
        return false;
    }

    private JSONObject counts(Question q) throws JSONException {
        JSONObject c = new JSONObject();
        for (int option : q.votes.values()) c.put("" + option, c.optInt("" + option) + 1);
        return c;
    }

    /** A question as QuestionsAdapter reads it; "Votes" only once the viewer has voted. */
    private JSONObject card(Question q, String viewer) throws JSONException {
        JSONObject c = new JSONObject(q.body.toString());
        c.put("_id", new JSONObject().put("$oid", q.id)).put("AskerId", q.asker)
                .put("NoOfOption", q.body.optInt("NoOfOption"))
                .put("timestamp", new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(new Date(q.time)));
        if (q.votes.containsKey(viewer)) c.put("Votes", counts(q));
        return c;
    }

    Object route(String path, JSONObject in) throws JSONException {
        switch (path) {
            case "/question": {
                Question q = new Question();
                q.id = "q" + (++nextId);
                q.asker = in.getString("AskerId");
                q.time = System.currentTimeMillis();
                q.targets.addAll(AskServer.ids(in.opt("TargetId")));
                List<String> images = AskServer.ids(in.opt("Images"));
                for (int i = 0; i < images.size(); i++)
                    server.pictures.put("image/QID" + q.id + "/option" + (i + 1), Base64.getMimeDecoder().decode(images.get(i)));
                server.tags.addAll(AskServer.ids(in.opt("Category")));
                in.remove("Images");
                in.remove("TargetId");
                q.body = in;
                questions.add(q);
                return AskServer.answer(true, "Question Posted").put("QID", q.id);
            }
            case "/votes": {
                Question q = find(AskServer.text(in, "QID"));
                String uid = AskServer.text(in, "UID");
                if (q == null) return new JSONObject().put("Message", "Question Not Found");
                if (q.votes.containsKey(uid)) return new JSONObject().put("Message", "Already Voted");
                q.votes.put(uid, in.getInt("VotedOptionNo"));
                return AskServer.answer(counts(q));
            }
            case "/reportquestion":
            case "/deletequestion": {
                Question q = find(in.optString("QID"));
                if (q == null) return AskServer.answer(false, "Question Not Found");
                if (path.equals("/deletequestion")) {
                    questions.remove(q);
                    for (int i = 1; i <= q.body.optInt("NoOfOption"); i++) server.pictures.remove("image/QID" + q.id + "/option" + i);
                    return AskServer.answer(true, "Question Deleted. ");
                }
                q.reports++;
                return AskServer.answer(true, "Question Reported. ");
            }
        }
        if (!Arrays.asList("/feed", "/trending", "/personal", "/me/myque").contains(path)) return null;
        String uid = AskServer.strip(in.optString("UserID"));
        String sender = AskServer.text(in, "SenderID"), viewer = sender != null ? sender : uid;
        AskServer.User user = server.users.get(uid);
        List<Question> list = new ArrayList<>();
        for (int i = questions.size() - 1; i >= 0; i--) {
            Question q = questions.get(i);
            boolean show;
            switch (path) {
                case "/feed":
                    show = q.targets.isEmpty() && (q.asker.equals(uid) || user != null && user.follows.contains(q.asker));
                    break;
                case "/trending":
                    show = q.targets.isEmpty();
                    break;
                case "/personal":
                    show = !q.targets.isEmpty() && !q.asker.equals(uid) && sees(q, uid);
                    break;
                default: // "/me/myque": a user's questions, or those sent to a group, as the viewer may see them
                    show = (uid.startsWith("grp:") ? q.targets.contains(uid) : q.asker.equals(uid)) && sees(q, viewer);
            }
            if (show) list.add(q);
        }
        if (path.equals("/trending")) list.sort((a, b) -> b.votes.size() - a.votes.size());
        int from = 0;
        String after = AskServer.text(in, "QID");
        if (after != null) {
            from = list.size();
            for (int i = 0; i < list.size(); i++) if (list.get(i).id.equals(after)) from = i + 1;
        }
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(list.size(), from + PAGE); i++) page.put(card(list.get(i), viewer));
        return AskServer.answer(page);
    }
}
