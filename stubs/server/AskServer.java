/*
 * Stands in for the app's own server, which cannot be had: a small HTTP server on 127.0.0.1 that
 * keeps users, follows, groups, questions, votes and pictures in memory and answers every call the
 * app makes with the keys and texts its listeners read.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AskServer {
    static final String[] TAGS = {"General", "Education", "Entertainment", "Food", "Health", "Movies",
            "Music", "Politics", "Science", "Sports", "Technology", "Travel"};

    static final class User {
        String id, name, description = "", email = "", password, iid;
        final Map<String, String> social = new HashMap<>(); // "GP", "FB", "TW" -> linked account id
        final Set<String> follows = new LinkedHashSet<>();
    }

    static final class Group {
        String id, type;
        final Set<String> admins = new LinkedHashSet<>(), members = new LinkedHashSet<>(), pending = new LinkedHashSet<>();
    }

    private final HttpServer http;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, byte[]> pictures = new HashMap<>(); // "dp/<user>" or "image/QID<id>/option<n>"
    final Set<String> tags = new TreeSet<>();
    final Feeds feeds = new Feeds(this);
    /** The mails /forgot would send, as "address user"; this server has no way to send mail. */
    public final List<String> mails = new ArrayList<>();

    private AskServer(HttpServer http) {
        this.http = http;
        reset();
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 at the given port. */
    public static AskServer start(int port) {
        try {
            AskServer server = new AskServer(HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0));
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** Forgets every user, group, question, vote and picture. */
    public synchronized void reset() {
        users.clear();
        groups.clear();
        pictures.clear();
        tags.clear();
        tags.addAll(Arrays.asList(TAGS));
        feeds.clear();
        mails.clear();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        start(port);
        System.out.println("AskServer listening on http://127.0.0.1:" + port);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Object reply;
        int code = 200;
        synchronized (this) {
            try {
                if (path.startsWith("/dp/") || path.startsWith("/image/"))
                    reply = pictures.get(path.substring(1, path.length() - 4));
                else
                    reply = route(path, parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } catch (JSONException | RuntimeException e) { // a body without the keys the call needs
                reply = "Bad Request: " + e;
                code = 400;
            }
        }
        if (reply == null) {
            reply = "Not Found";
            code = 404;
        }
        byte[] out = reply instanceof byte[] ? (byte[]) reply : reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "image/jpeg"
                : reply instanceof JSONObject ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Reads a JSON body, or a form body (StringRequest getParams) into the same shape. */
    private static JSONObject parse(String body) throws JSONException {
        if (body.trim().startsWith("{")) return new JSONObject(body);
        JSONObject in = new JSONObject();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                in.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return in;
    }

    static JSONObject answer(Object answer) throws JSONException {
        return new JSONObject().put("Answer", answer);
    }

    static JSONObject answer(boolean ok, String message) throws JSONException {
        return answer(ok ? "Successful" : "Failed").put("Message", message);
    }

    /** A profile id as shown on screen may carry the viewer's admin flag ("grp:chess::1"). */
    static String strip(String id) {
        int i = id.indexOf("::");
        return i < 0 ? id : id.substring(0, i);
    }

    /** A text field, or null when absent; unquoted ids spliced into JSON may arrive as numbers. */
    static String text(JSONObject in, String key) {
        Object v = in.opt(key);
        return v == null || v == JSONObject.NULL ? null : v.toString();
    }

    /** Group status of a user: 1 admin, 0 member, 2 pending, -1 none. */
    static int status(Group g, String uid) {
        return g.admins.contains(uid) ? 1 : g.members.contains(uid) ? 0 : g.pending.contains(uid) ? 2 : -1;
    }

    static int member(Group g, String uid) {
        return status(g, uid) == 0 || status(g, uid) == 1 ? 1 : 0;
    }

    int follows(String viewer, String uid) {
        User v = viewer == null ? null : users.get(viewer);
        return v != null && v.follows.contains(uid) ? 1 : 0;
    }

    /** A row of a user list: id, name and whether the viewer follows that user. */
    JSONObject row(User u, String viewer) throws JSONException {
        return new JSONObject().put("_id", u.id).put("UserName", u.name).put("FollowBack", follows(viewer, u.id));
    }

    private Object route(String path, JSONObject in) throws JSONException {
        String uid = text(in, "UserID");
        User user = uid == null ? null : users.get(strip(uid));
        switch (path) {
            case "/signup": {
                String id = in.getString("UserID");
                if (users.containsKey(id)) return answer("Try Other User-ID");
                User u = new User();
                u.id = id;
                u.name = in.optString("UserName", id);
                u.password = in.getString("Password");
                users.put(id, u);
                return answer("Successful");
            }
            case "/login":
                if (user == null) return "Invalid username";
                if (user.password == null) return "Account made by a social sign-in";
                return user.password.equals(in.optString("Password")) ? "True" : "Invalid password";
            case "/check":
                for (User u : users.values())
                    if (in.getString("ID").equals(u.social.get(in.getString("Type")))) return u.id;
                return "false";
            case "/edit": {
                String newId = text(in, "NewID");
                User u = users.get(in.optString("_id"));
                if (newId != null) {
                    if (users.containsKey(newId)) return answer("Try Other Name");
                    if (u == null) u = new User();
                    users.remove(u.id);
                    u.id = newId;
                    users.put(newId, u);
                }
                if (u == null) return answer(false, "User Not Found");
                u.name = in.optString("UserName", u.id);
                u.description = in.optString("Description");
                u.email = in.optString("Email");
                for (String k : new String[]{"GP", "FB", "TW"})
                    if (in.has(k)) u.social.put(k, in.getString(k));
                    else u.social.remove(k);
                return answer("Successful");
            }
            case "/me":
                return profile(strip(uid), text(in, "SenderID"));
            case "/me/dpupload":
                if (user == null) return answer(false, "User Not Found");
                pictures.put("dp/" + user.id, Base64.getMimeDecoder().decode(in.getString("DPFile")));
                return answer(true, "Picture Uploaded");
            case "/follow":
            case "/unfollow": {
                String fuid = in.optString("FUID");
                if (user == null || !users.containsKey(fuid) || fuid.equals(user.id)) return "False";
                if (path.equals("/follow")) user.follows.add(fuid);
                else user.follows.remove(fuid);
                return "True";
            }
            case "/followers":
            case "/following": {
                String viewer = text(in, "SenderID") != null ? text(in, "SenderID") : uid;
                JSONArray list = new JSONArray();
                Group g = groups.get(strip(uid));
                if (g != null && path.equals("/followers")) {
                    // a group's followers are its members; a join request has Admin 2 and no FollowBack
                    for (String m : concat(g.admins, g.members, g.pending)) {
                        User u = users.get(m);
                        if (u == null) continue;
                        JSONObject r = row(u, viewer).put("Admin", status(g, m));
                        if (status(g, m) == 2) r.remove("FollowBack");
                        list.put(r);
                    }
                } else if (user != null) {
                    for (User u : users.values())
                        if (path.equals("/followers") ? u.follows.contains(user.id) : user.follows.contains(u.id))
                            list.put(row(u, viewer));
                }
                return answer(list);
            }
            case "/search": {
                String token = in.optString("Token").toLowerCase();
                JSONArray list = new JSONArray();
                if (token.isEmpty()) return answer(list);
                for (User u : users.values())
                    if (u.id.toLowerCase().contains(token) || u.name.toLowerCase().contains(token)) list.put(row(u, uid));
                for (Group g : groups.values())
                    if (g.id.substring(4).toLowerCase().contains(token))
                        list.put(new JSONObject().put("_id", g.id).put("FollowBack", member(g, uid)));
                return answer(list);
            }
            case "/forgot":
                // A mail goes only to the address saved on the profile; it is kept in mails, not sent.
                if (user == null || user.email.isEmpty() || !user.email.equals(in.optString("Email")))
                    return answer(false, "User ID and Mail ID do not match");
                mails.add(user.email + " " + user.id);
                return answer(true, "Mail Sent");
            case "/pwchange":
                if (user == null) return answer(false, "User Not Found");
                if (user.password != null && !user.password.equals(in.optString("OldPassword")))
                    return answer(false, "Wrong Old Password");
                user.password = in.getString("Password");
                return answer(true, "Password Changed");
            case "/delete":
                if (user == null) return answer(false, "User Not Found");
                users.remove(user.id);
                pictures.remove("dp/" + user.id);
                for (User u : users.values()) u.follows.remove(user.id);
                for (Group g : groups.values()) {
                    g.admins.remove(user.id);
                    g.members.remove(user.id);
                    g.pending.remove(user.id);
                }
                feeds.forget(user.id);
                return answer(true, "Account Deleted");
            case "/postid":
            case "/removeiid":
                if (user == null) return "False";
                user.iid = text(in, "IID");
                return "True";
            case "/tag":
                return answer(new JSONArray(tags));
            default:
                return path.startsWith("/group/") ? group(path.substring(7), in) : feeds.route(path, in);
        }
    }

    /** The /me reply, as UserDetailsListener reads it; a group shows as a profile too. */
    private JSONObject profile(String id, String sender) throws JSONException {
        Group g = groups.get(id);
        User u = users.get(id);
        JSONObject p = new JSONObject();
        if (g != null) {
            p.put("_id", g.id).put("UserName", g.id.substring(4)).put("Description", g.type + " Group")
                    .put("Followers", g.admins.size() + g.members.size()).put("Following", 0).put("Groups", 0)
                    .put("Question", feeds.count(g.id)).put("Points", 0).put("FollowBack", member(g, sender));
        } else if (u != null) {
            int groupCount = 0, followers = 0;
            for (Group x : groups.values()) groupCount += member(x, id);
            for (User x : users.values()) if (x.follows.contains(id)) followers++;
            p.put("_id", u.id).put("UserName", u.name).put("Description", u.description).put("Email", u.email)
                    .put("Followers", followers).put("Following", u.follows.size()).put("Groups", groupCount)
                    .put("Question", feeds.count(id)).put("Points", feeds.votesBy(id)).put("FollowBack", follows(sender, id));
            for (Map.Entry<String, String> s : u.social.entrySet()) p.put(s.getKey(), s.getValue());
        } else
            return answer(false, "User Not Found");
        return p;
    }

    /** /group/...: every reply is {"Answer": "Successful" or "Failed", "Message": text}. */
    private JSONObject group(String action, JSONObject in) throws JSONException {
        String gid = in.has("GroupID") ? in.getString("GroupID") : in.optString("_id");
        Group g = groups.get(gid);
        if (action.equals("getgroup")) {
            String uid = strip(in.optString("UserID")), viewer = text(in, "SenderID") != null ? text(in, "SenderID") : uid;
            JSONArray list = new JSONArray();
            for (Group x : groups.values())
                if (status(x, uid) >= 0)
                    list.put(new JSONObject().put("id", x.id).put("Admin", status(x, uid)).put("FollowBack", member(x, viewer)));
            return answer(list);
        }
        if (action.equals("create")) {
            if (g != null) return answer(false, "Try Other Group Name");
            g = new Group();
            g.id = gid;
            g.type = in.optString("Type", "Default");
            for (String a : ids(in.opt("Admin"))) if (users.containsKey(a)) g.admins.add(a);
            for (String m : ids(in.opt("MemberID"))) if (users.containsKey(m) && !g.admins.contains(m)) g.members.add(m);
            groups.put(gid, g);
            return answer(true, "Group Created");
        }
        if (g == null) return answer(false, "No Such Group");
        List<String> uids = ids(in.opt("UID"));
        String uid = uids.isEmpty() ? "" : uids.get(0);
        switch (action) {
            case "delete":
                groups.remove(gid);
                return answer(true, "Group Deleted");
            case "adduser": {
                boolean added = false;
                for (String u : uids)
                    if (users.containsKey(u) && status(g, u) != 1) {
                        g.pending.remove(u);
                        added |= g.members.add(u);
                    }
                return answer(added, added ? "Members Added" : "No One Added");
            }
            case "requestadd":
                if (!users.containsKey(uid) || member(g, uid) == 1) return answer(false, "Already in Group");
                if (!g.type.equals("Default")) return answer(false, g.type + " Group");
                g.pending.add(uid);
                return answer(true, "Request Sent");
            case "removeuser":
                if (!(g.admins.remove(uid) | g.members.remove(uid) | g.pending.remove(uid)))
                    return answer(false, "Not in Group");
                return answer(true, "Removed from Group");
            case "addadmin":
                if (!g.members.remove(uid)) return answer(false, "Not a Member");
                g.admins.add(uid);
                return answer(true, "Made Admin");
            case "removeadmin":
                if (!g.admins.remove(uid)) return answer(false, "Not an Admin");
                g.members.add(uid);
                return answer(true, "Removed as Admin");
        }
        return null;
    }

    /** Ids sent either as one string or as a JSON array of strings. */
    static List<String> ids(Object v) throws JSONException {
        List<String> list = new ArrayList<>();
        if (v instanceof JSONArray)
            for (int i = 0; i < ((JSONArray) v).length(); i++) list.add(((JSONArray) v).getString(i));
        else if (v != null && v != JSONObject.NULL) list.add(v.toString());
        return list;
    }

    @SafeVarargs
    static List<String> concat(Set<String>... sets) {
        List<String> all = new ArrayList<>();
        for (Set<String> s : sets) all.addAll(s);
        return all;
    }
}
