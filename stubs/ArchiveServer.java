/*
 * Stand-in for the archive server: the page "fpsWebServer/archiveManager.aspx" of the print
 * server, which is another program and not part of this project. It answers the requests of
 * Archive Manager in the reply format the client reads ("status=<code>" or
 * "status=<code>&value=<text>") from jobs it holds in memory, read at start from a job list INI
 * file. Jobs with "Archived=1" are in the archive; the others are in the queue their "Queue" key
 * names.
 *
 * Run: java stubs/ArchiveServer.java <port> <job list INI file> [import capacity]
 * It listens on this machine only. The capacity is the most jobs the queues may hold; an import
 * past it answers the "import list full" status.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ArchiveServer {
    static final String SUCCESS = "4294967294";
    static final String FAILURE = "4294967295";
    static final String IMPORT_LIST_FULL = "4294902068";

    /** Jobs in file order; each is its INI keys. */
    private final List<Map<String, String>> jobs = new ArrayList<>();
    private final String archivePath;
    private final int capacity;
    /** The export and the import that run, each moving one job a progress request. */
    private Work exportWork = new Work(List.of());
    private Work importWork = new Work(List.of());

    static class Work {
        final List<Map<String, String>> left;
        final int total;
        int done = 0;
        Work(List<Map<String, String>> jobs) {
            left = new ArrayList<>(jobs);
            total = jobs.size();
        }
        /** The share of the jobs moved; after an abort it stays where the work stopped. */
        int percentage() {
            return total == 0 ? 100 : done * 100 / total;
        }
    }

    ArchiveServer(Path iniFile, int capacity) throws IOException {
        this.capacity = capacity;
        Map<String, Map<String, String>> sections = new LinkedHashMap<>();
        Map<String, String> section = null;
        for (String line : Files.readAllLines(iniFile, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.startsWith("[") && line.endsWith("]")) {
                section = new LinkedHashMap<>();
                sections.put(line.substring(1, line.length() - 1), section);
            } else if (section != null && line.indexOf('=') > 0) {
                section.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
            }
        }
        Map<String, String> jobList = sections.getOrDefault("JobList", Map.of());
        archivePath = jobList.getOrDefault("ArchivePath", "");
        int number = Integer.parseInt(jobList.getOrDefault("Number", "0"));
        for (int i = 0; i < number; i++) {
            jobs.add(sections.get("Number" + i));
        }
    }

    static boolean isArchived(Map<String, String> job) {
        return "1".equals(job.get("Archived"));
    }

    /** The jobs as the client reads them: [JobList] Number, then [Number0], [Number1], ... */
    static String toIni(List<Map<String, String>> list) {
        StringBuilder ini = new StringBuilder("[JobList]\nNumber=").append(list.size()).append('\n');
        for (int i = 0; i < list.size(); i++) {
            ini.append("[Number").append(i).append("]\n");
            for (Map.Entry<String, String> key : list.get(i).entrySet()) {
                if (!key.getKey().equals("Archived"))
                    ini.append(key.getKey()).append('=').append(key.getValue()).append('\n');
            }
        }
        return ini.toString();
    }

    /**
     * The jobs named by a value "<count> <id1> <id2> ...", each of which must be archived or
     * not as wanted; null when the value is malformed or names a job that is not there.
     */
    List<Map<String, String>> jobsOf(String value, boolean archived) {
        if (value == null)
            return null;
        String[] words = value.trim().split(" +");
        List<Map<String, String>> named = new ArrayList<>();
        try {
            if (Integer.parseInt(words[0]) != words.length - 1 || words.length == 1)
                return null;
            for (int i = 1; i < words.length; i++) {
                Map<String, String> job = byId(Long.parseLong(words[i]));
                if (job == null || isArchived(job) != archived || named.contains(job))
                    return null;
                named.add(job);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return named;
    }

    Map<String, String> byId(long id) {
        for (Map<String, String> job : jobs) {
            if (job.get("ID").equals(String.valueOf(id)))
                return job;
        }
        return null;
    }

    List<Map<String, String>> select(boolean archived, String queue) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> job : jobs) {
            if (isArchived(job) == archived && (queue == null || queue.equals(job.get("Queue"))))
                list.add(job);
        }
        return list;
    }

    /** One step of an export or import: the next job changes sides. */
    String progress(Work work, boolean isImport) {
        if (!work.left.isEmpty()) {
            if (isImport && capacity >= 0 && select(false, null).size() >= capacity) {
                work.left.clear();
                return "status=" + IMPORT_LIST_FULL;
            }
            Map<String, String> job = work.left.remove(0);
            work.done++;
            if (isImport)
                job.remove("Archived");
            else
                job.put("Archived", "1");
        }
        return "status=" + SUCCESS + "&value=" + work.percentage();
    }

    synchronized String answer(Map<String, String> params) {
        String action = params.getOrDefault("action", "");
        String value = params.get("value");
        List<Map<String, String>> named;
        switch (action) {
        case "getjobpath":
            return "status=" + SUCCESS + "&value=" + archivePath;
        case "getexportjoblist":
            return "status=" + SUCCESS + "&value=" + toIni(select(false, params.getOrDefault("queueid", "")));
        case "getimportjoblist":
            return "status=" + SUCCESS + "&value=" + toIni(select(true, null));
        case "export":
        case "import":
            named = jobsOf(value, action.equals("import"));
            if (named == null)
                break;
            if (action.equals("import"))
                importWork = new Work(named);
            else
                exportWork = new Work(named);
            return "status=" + SUCCESS;
        case "getexportprogress":
            return progress(exportWork, false);
        case "getimportprogress":
            return progress(importWork, true);
        case "abortexport":
            exportWork.left.clear();
            return "status=" + SUCCESS;
        case "abortimport":
            importWork.left.clear();
            return "status=" + SUCCESS;
        case "delete":
            named = jobsOf(value, true);
            if (named == null)
                break;
            jobs.removeAll(named);
            return "status=" + SUCCESS;
        case "deleteall":
            jobs.removeAll(select(true, null));
            return "status=" + SUCCESS;
        default:
            break;
        }
        return "status=" + FAILURE;
    }

    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        byte[] reply = answer(params).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: java stubs/ArchiveServer.java <port> <job list INI file> [import capacity]");
            System.exit(2);
        }
        int capacity = args.length > 2 ? Integer.parseInt(args[2]) : -1;
        ArchiveServer archiveServer = new ArchiveServer(Path.of(args[1]), capacity);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/fpsWebServer/archiveManager.aspx", archiveServer::handle);
        server.start();
        System.out.println("archive server stand-in listening on port " + server.getAddress().getPort());
    }
}
