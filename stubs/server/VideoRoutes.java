package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's video API server (can't be had here): the catalogue groups (/api/typeList),
 * pages of videos (/api/vodList) and the source list (/api/sources), each computed from the data
 * file videos.json beside this class. "全部" (all) matches every value.
 */
public final class VideoRoutes {
    private static final String ALL = "全部";
    private static JsonObject data;

    private VideoRoutes() {
    }

    /** Starts the stub server with these routes; returns its base URL. */
    public static synchronized String register() {
        if (data == null) {
            try {
                data = JsonParser.parseString(Files.readString(
                        Path.of(System.getProperty("basedir", "."), "stubs/server/videos.json"))).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        StubServer.route("/api/typeList", exchange -> StubServer.send(exchange, 200, typeList(StubServer.query(exchange)).toString()));
        StubServer.route("/api/vodList", exchange -> StubServer.send(exchange, 200, vodList(StubServer.query(exchange)).toString()));
        StubServer.route("/api/sources", exchange -> StubServer.send(exchange, 200, data.get("sources").toString()));
        return StubServer.start();
    }

    private static List<JsonObject> videos(String source) {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement video : data.getAsJsonArray("videos")) {
            if (video.getAsJsonObject().get("source").getAsString().equals(source)) {
                videos.add(video.getAsJsonObject());
            }
        }
        return videos;
    }

    private static JsonObject entry(String id, String title) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.addProperty("title", title);
        return entry;
    }

    /** One group per field: "all", then the source's values when it has more than one. None for a source without videos. */
    static JsonArray typeList(Map<String, String> query) {
        List<JsonObject> videos = videos(query.get("source"));
        JsonArray groups = new JsonArray();
        if (videos.isEmpty()) {
            return groups;
        }
        for (JsonElement element : data.getAsJsonArray("groups")) {
            JsonArray spec = element.getAsJsonArray();
            String field = spec.get(1).getAsString();
            LinkedHashSet<String> values = new LinkedHashSet<>();
            for (JsonObject video : videos) {
                values.add(video.get(field).getAsString());
            }
            JsonArray childs = new JsonArray();
            childs.add(entry(ALL, ALL));
            if (values.size() > 1) {
                for (String value : values) {
                    boolean isType = field.equals("type_id");
                    childs.add(entry(value, isType ? data.getAsJsonObject("types").get(value).getAsString() : value));
                }
            }
            JsonObject group = entry("", spec.get(2).getAsString());
            group.addProperty("type", spec.get(0).getAsString());
            group.add("childs", childs);
            groups.add(group);
        }
        return groups;
    }

    /** The source's videos that match every field filter, wd (in the name) and similar (same class, other id), paged. */
    static JsonArray vodList(Map<String, String> query) {
        List<JsonObject> videos = videos(query.get("source"));
        JsonObject like = null;
        for (JsonObject video : videos) {
            if (video.get("id").getAsString().equals(query.get("similar"))) {
                like = video;
            }
        }
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject video : videos) {
            boolean match = true;
            for (String field : new String[]{"type_id", "class", "area", "lang", "year"}) {
                String value = query.get(field);
                match &= value == null || value.equals(ALL) || value.equals(video.get(field).getAsString());
            }
            String words = query.get("wd");
            match &= words == null || video.get("name").getAsString().toLowerCase().contains(words.toLowerCase());
            if (query.containsKey("similar")) {
                match &= like != null && like != video && like.get("class").equals(video.get("class"));
            }
            if (match) {
                matches.add(video);
            }
        }
        int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "30"));
        int from = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * pageSize;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + pageSize, matches.size()); i++) {
            page.add(matches.get(i));
        }
        return page;
    }
}
