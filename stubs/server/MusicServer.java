/*
 * Stand-in for the app's music server: plain JSON over HTTP on 127.0.0.1, answered from the songs in
 * music.txt (one a line: name,singer,category,theme,date,plays,audio file). Run it from the project
 * root with: java stubs/server/MusicServer.java [port]   (8090 by default)
 *   /list?type=T&index=I&key=K&page=P  ten songs a page: T 0 newest, 1 hottest, 2 the I-th category,
 *                                      3 the I-th theme, 4 name or singer holding K
 *   /names?type=T                      the category (2) or theme (3) names, in the order they first appear
 *   /song?id=N                         counts one play and answers the song's audio file
 */
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class MusicServer {
	static final String DIR = "stubs/server/";
	/** Each song: id, name, singer, category, theme, date, plays, audio file. */
	static List<String[]> songs = new ArrayList<>();
	static HttpServer http;

	public static void main(String[] args) throws IOException {
		songs.clear();
		for (String line : Files.readAllLines(Paths.get(DIR + "music.txt"))) {
			if (!line.isBlank()) {
				songs.add((songs.size() + "," + line.trim()).split(","));
			}
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 8090), 0);
		http.createContext("/", MusicServer::answer);
		http.start();
	}

	static List<String> names(int type) {
		LinkedHashSet<String> names = new LinkedHashSet<>();
		for (String[] s : songs) {
			names.add(s[type + 1]);
		}
		return new ArrayList<>(names);
	}

	static List<String[]> list(int type, int index, String key) {
		List<String[]> list = new ArrayList<>();
		String name = type == 2 || type == 3 ? names(type).get(index) : null;
		for (String[] s : songs) {
			if (type < 2 || type < 4 && s[type + 1].equals(name) || type == 4 && (s[1].contains(key) || s[2].contains(key))) {
				list.add(s);
			}
		}
		if (type == 0) {
			list.sort(Comparator.comparing((String[] s) -> s[5]).reversed());
		} else if (type == 1) {
			list.sort(Comparator.comparingInt((String[] s) -> -Integer.parseInt(s[6])));
		} else if (type > 4) {
			throw new IllegalArgumentException("type " + type);
		}
		return list;
	}

	static void answer(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		for (String p : query == null ? new String[0] : query.split("&")) {
			String[] kv = p.split("=", 2);
			q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		String path = ex.getRequestURI().getPath();
		byte[] body;
		String mime = "application/json; charset=utf-8";
		try {
			int type = Integer.parseInt(q.getOrDefault("type", "0"));
			if (path.equals("/song")) {
				String[] s = songs.get(Integer.parseInt(q.get("id")));
				s[6] = String.valueOf(Integer.parseInt(s[6]) + 1);
				body = Files.readAllBytes(Paths.get(DIR + s[7]));
				mime = "audio/wav";
			} else {
				StringBuilder out = new StringBuilder();
				if (path.equals("/names")) {
					for (String n : names(type)) {
						out.append(",\"").append(n).append('"');
					}
				} else if (path.equals("/list")) {
					List<String[]> list = list(type, Integer.parseInt(q.getOrDefault("index", "0")), q.getOrDefault("key", ""));
					int page = Integer.parseInt(q.getOrDefault("page", "0"));
					for (String[] s : list.subList(Math.min(list.size(), page * 10), Math.min(list.size(), page * 10 + 10))) {
						out.append(",{\"id\":").append(s[0]).append(",\"name\":\"").append(s[1]).append("\",\"singer\":\"").append(s[2]).append("\"}");
					}
				} else {
					throw new IllegalArgumentException(path);
				}
				body = ("[" + out.substring(Math.min(1, out.length())) + "]").getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException e) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		ex.getResponseHeaders().set("Content-Type", mime);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}
}
