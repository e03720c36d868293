// Stand-in for the app's backend (wallet, admin, nonce and server info, signed compatibility API, push token,
// residential key list): an HTTP server on 127.0.0.1 that answers from its seed file and from what it is sent.
package com.nortafen.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nortafen.sdk.AppConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves a loopback HTTP API through one synchronized handler, so its in-memory state (seed
 * organizations, readers and credentials, registered devices, used nonces) changes one request at
 * a time. Routes are the method plus the path after the environment prefix, with the second
 * segment under /v1/ replaced by '*'. Nonce, server-info and key-list routes are unsigned;
 * registration and the legacy compatibility check need an app signature; all other routes need a
 * device that register created, found by its authentication id. The Authorization credential is
 * the signer's id followed by a Base64 HMAC-SHA512 of body, server nonce and client nonce; a
 * client nonce is accepted only once.
 */
public final class BackendServer {
    /** Path prefix of the legacy API, as the app's endpoint names it. */
    private static final String LEGACY = "/2015071001";
    private static final int MAC_LENGTH = 88;

    private final HttpServer http;
    private final JsonObject seed;
    private final String base;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> appSecrets = new HashMap<>();
    private final Map<String, JsonObject> organizations = new LinkedHashMap<>();
    private final Map<String, JsonObject> readers = new LinkedHashMap<>();
    private final Map<String, JsonObject> credentials = new LinkedHashMap<>();
    private final Map<String, Device> devices = new HashMap<>();
    private final Set<String> nonces = new HashSet<>();
    private final Set<String> clientNonces = new HashSet<>();

    private static final class Device {
        final String id = UUID.randomUUID().toString();
        final String authId = UUID.randomUUID().toString();
        String secret;
        String certificate;
        JsonElement pushToken;
        final Set<String> credentialIds = new LinkedHashSet<>();
        final JsonArray sessionPermissions = new JsonArray();
    }

    private BackendServer() throws IOException {
        seed = JsonParser.parseReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        base = "/" + seed.get("environment").getAsString();
        for (JsonElement app : seed.getAsJsonArray("apps")) {
            appSecrets.put(str(app, "id"), str(app, "secret"));
        }
        index(seed.getAsJsonArray("organizations"), organizations);
        index(seed.getAsJsonArray("readers"), readers);
        index(seed.getAsJsonArray("credentials"), credentials);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, error(String.valueOf(e)));
            } finally {
                exchange.close();
            }
        });
        http.start();
    }

    /** Starts a server on an ephemeral port and points the app's server-URL setting at it. */
    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer();
            System.setProperty(AppConfig.SERVER_URL, server.url());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server URL, carrying the environment marker. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + base;
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        byte[] body = ex.getRequestBody().readAllBytes();
        if (!path.startsWith(base + "/")) {
            send(ex, 404, error("unknown path"));
            return;
        }
        path = path.substring(base.length());
        if (path.equals(LEGACY + "/Mobile/Compatibility") && method.equals("GET")) {
            boolean app = appSecrets.containsKey(signer(ex, body));
            send(ex, app ? 200 : 401, app ? seed.get("compatibility") : error("bad signature"));
            return;
        }
        if (!path.startsWith("/v1/")) {
            send(ex, 404, error("unknown path"));
            return;
        }
        String[] p = path.substring(4).split("/");
        String[] pattern = p.clone();
        if (p.length > 1) {
            pattern[1] = "*";
        }
        String route = method + " " + String.join("/", pattern);
        JsonElement sent = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        JsonObject json = sent.isJsonObject() ? sent.getAsJsonObject() : new JsonObject();
        switch (route) {
            case "POST nonces": {
                String nonce = randomBase64(32);
                nonces.add(nonce);
                JsonObject answer = new JsonObject();
                answer.addProperty("nonce", nonce);
                send(ex, 200, answer);
                return;
            }
            case "GET server_info": {
                JsonObject answer = new JsonObject();
                answer.add("serverPublicCertificate", seed.get("server_public_certificate"));
                send(ex, 200, answer);
                return;
            }
            case "GET users/*/keys":
                keyList(ex, p[1]);
                return;
            case "POST devices":
                if (appSecrets.containsKey(signer(ex, body)) && json.has("certificate")) {
                    send(ex, 201, register(str(json, "certificate")));
                } else {
                    send(ex, 401, error("bad signature or no certificate"));
                }
                return;
            default:
        }
        Device device = devices.get(signer(ex, body));
        if (device == null) {
            send(ex, 401, error("bad signature"));
            return;
        }
        switch (route) {
            case "POST devices/*/token":
                device.pushToken = sent;
                send(ex, 200, new JsonObject());
                return;
            case "GET device_credentials": {
                JsonArray list = new JsonArray();
                for (String id : device.credentialIds) {
                    list.add(credentialJson(credentials.get(id)));
                }
                send(ex, 200, list);
                return;
            }
            case "POST device_credentials":
                for (JsonObject credential : credentials.values()) {
                    if (credential.get("token").equals(json.get("token"))) {
                        device.credentialIds.add(str(credential, "id"));
                        send(ex, 201, new JsonObject());
                        return;
                    }
                }
                send(ex, 404, error("invalid token"));
                return;
            case "GET device_credentials/*/permissions": {
                JsonObject credential = credentials.get(p[1]);
                if (!device.credentialIds.contains(p[1])) {
                    send(ex, 404, error("no such credential"));
                    return;
                }
                JsonArray list = credential.getAsJsonArray("permissions").deepCopy();
                for (JsonElement permission : device.sessionPermissions) {
                    if (permission.getAsJsonObject().get("organization_id").equals(credential.get("organization_id"))) {
                        list.add(permission);
                    }
                }
                send(ex, 200, list);
                return;
            }
            case "GET organizations/*/readers": {
                if (!holdsOrganization(device, p[1])) {
                    send(ex, 403, error("no credential for this organization"));
                    return;
                }
                JsonArray items = new JsonArray();
                for (JsonObject reader : readers.values()) {
                    if (str(reader, "organization_id").equals(p[1])) {
                        items.add(readerJson(reader));
                    }
                }
                JsonObject answer = new JsonObject();
                answer.add("items", items);
                send(ex, 200, answer);
                return;
            }
            case "POST readers/*/sessions":
                enroll(ex, device, p[1], json);
                return;
            case "GET readers/*/software_updates":
            case "PUT readers/*": {
                JsonObject reader = readers.get(p[1]);
                if (reader == null || !holdsOrganization(device, str(reader, "organization_id"))) {
                    send(ex, 404, error("no such reader"));
                } else if (method.equals("PUT")) {
                    reader.add("firmware_version", json.get("firmware_version"));
                    send(ex, 200, readerJson(reader));
                } else {
                    JsonObject firmware = seed.getAsJsonObject("firmware").deepCopy();
                    firmware.addProperty("status", readerJson(reader).get("upgrade_available").getAsBoolean() ? "Available" : "NotAvailable");
                    send(ex, 200, firmware);
                }
                return;
            }
            default:
                send(ex, 404, error("unknown path"));
        }
    }

    private JsonObject register(String certificate) {
        Device device = new Device();
        device.secret = randomBase64(32);
        byte[] request = Base64.getDecoder().decode(certificate);
        byte[] signature = hmac("HmacSHA256", seed.get("server_public_certificate").getAsString(), request);
        byte[] signed = Arrays.copyOf(request, request.length + signature.length);
        System.arraycopy(signature, 0, signed, request.length, signature.length);
        device.certificate = Base64.getEncoder().encodeToString(signed);
        devices.put(device.authId, device);
        JsonObject authentication = new JsonObject();
        authentication.addProperty("id", device.authId);
        authentication.addProperty("shared_secret", device.secret);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", device.id);
        answer.addProperty("certificate", device.certificate);
        answer.add("authentication", authentication);
        return answer;
    }

    private void enroll(HttpExchange ex, Device device, String readerId, JsonObject session) throws IOException {
        String organizationId = str(session, "organization_id");
        if (organizationId == null || !holdsOrganization(device, organizationId) || !session.has("name")) {
            send(ex, 403, error("no credential for this organization"));
            return;
        }
        JsonObject reader = new JsonObject();
        reader.addProperty("id", UUID.fromString(readerId).toString());
        reader.addProperty("organization_id", organizationId);
        reader.add("name", session.get("name"));
        reader.add("firmware_version", session.get("current_firmware_version"));
        readers.put(readerId, reader);
        JsonObject permission = new JsonObject();
        permission.addProperty("id", UUID.randomUUID().toString());
        permission.addProperty("entity_id", readerId);
        // A certificate record (TLV) whose signature tag holds the server's HMAC of the session certificate.
        byte[] signature = hmac("HmacSHA256", device.secret, String.valueOf(session.get("session_certificate")).getBytes(StandardCharsets.UTF_8));
        permission.addProperty("certificate", Base64.getEncoder().encodeToString(ByteBuffer.allocate(3 + signature.length)
                .order(ByteOrder.LITTLE_ENDIAN).put((byte) 0x22).putShort((short) signature.length).put(signature).array()));
        permission.addProperty("shared_secret", randomBase64(32));
        JsonObject stored = permission.deepCopy();
        stored.addProperty("organization_id", organizationId);
        device.sessionPermissions.add(stored);
        JsonObject answer = new JsonObject();
        answer.add("permission", permission);
        send(ex, 201, answer);
    }

    private void keyList(HttpExchange ex, String userId) throws IOException {
        JsonElement list = seed.getAsJsonObject("key_lists").get(userId);
        if (list == null) {
            send(ex, 404, error("no such user"));
            return;
        }
        String etag = "\"" + hex(digest(list.toString().getBytes(StandardCharsets.UTF_8))) + "\"";
        ex.getResponseHeaders().set("ETag", etag);
        if (etag.equals(ex.getRequestHeaders().getFirst("If-None-Match"))) {
            ex.sendResponseHeaders(304, -1);
        } else {
            send(ex, 200, list);
        }
    }

    /** The id (app or device) whose secret signs this request with a fresh nonce, or null. */
    private String signer(HttpExchange ex, byte[] body) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String serverNonce = ex.getRequestHeaders().getFirst("X-Server-Nonce");
        String clientNonce = ex.getRequestHeaders().getFirst("X-Client-Nonce");
        if (auth == null || serverNonce == null || clientNonce == null) {
            return null;
        }
        String credential = auth.substring(auth.lastIndexOf(' ') + 1);
        if (credential.length() <= MAC_LENGTH) {
            return null;
        }
        String who = credential.substring(0, credential.length() - MAC_LENGTH);
        String secret = appSecrets.containsKey(who) ? appSecrets.get(who) : devices.containsKey(who) ? devices.get(who).secret : null;
        if (secret == null || !(nonces.remove(serverNonce) || isFreshTime(serverNonce)) || !clientNonces.add(clientNonce)) {
            return null;
        }
        byte[] server = Base64.getDecoder().decode(serverNonce);
        byte[] client = Base64.getDecoder().decode(clientNonce);
        byte[] signed = new byte[body.length + server.length + client.length];
        System.arraycopy(body, 0, signed, 0, body.length);
        System.arraycopy(server, 0, signed, body.length, server.length);
        System.arraycopy(client, 0, signed, body.length + server.length, client.length);
        byte[] expected = hmac("HmacSHA512", secret, signed);
        byte[] given = credential.substring(credential.length() - MAC_LENGTH).getBytes(StandardCharsets.US_ASCII);
        return MessageDigest.isEqual(Base64.getEncoder().encodeToString(expected).getBytes(StandardCharsets.US_ASCII), given) ? who : null;
    }

    /** The legacy API puts the request time (seconds, as text) where a server nonce would be. */
    private static boolean isFreshTime(String value) {
        try {
            long seconds = Long.parseLong(new String(Base64.getDecoder().decode(value), StandardCharsets.US_ASCII));
            return Math.abs(System.currentTimeMillis() / 1000 - seconds) <= 300;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private boolean holdsOrganization(Device device, String organizationId) {
        for (String id : device.credentialIds) {
            if (str(credentials.get(id), "organization_id").equals(organizationId)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject credentialJson(JsonObject credential) {
        JsonObject answer = credential.deepCopy();
        answer.remove("token");
        answer.remove("permissions");
        answer.remove("organization_id");
        answer.add("organization", organizations.get(str(credential, "organization_id")));
        return answer;
    }

    private JsonObject readerJson(JsonObject reader) {
        JsonObject answer = reader.deepCopy();
        answer.addProperty("upgrade_available",
                !seed.getAsJsonObject("firmware").get("version").getAsString().equals(str(reader, "firmware_version")));
        return answer;
    }

    private static void index(JsonArray items, Map<String, JsonObject> into) {
        for (JsonElement item : items) {
            into.put(str(item, "id"), item.getAsJsonObject());
        }
    }

    private static String str(JsonElement object, String name) {
        JsonElement value = object.getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static void send(HttpExchange ex, int status, JsonElement json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String randomBase64(int size) {
        byte[] bytes = new byte[size];
        random.nextBytes(bytes);
        return Base64.getEncoder().encodeToString(bytes);
    }

    private static byte[] hmac(String algorithm, String base64Key, byte[] data) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(Base64.getDecoder().decode(base64Key), algorithm));
            return mac.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }
}
