/*
 * Plain stand-in for OpenAI's chat-completions endpoint, which can't be reached here. The real
 * com.theokanning OpenAiService talks to it on this machine: it starts on a free port of 127.0.0.1 and
 * writes its address into the "stylishfonts.openai" setting. It answers each chat request from its
 * own prompt.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class OpenAiStandIn {

    private static OpenAiStandIn running;

    private final HttpServer server;

    private OpenAiStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("stylishfonts.openai", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public static synchronized OpenAiStandIn ensureStarted() throws IOException {
        if (running == null) {
            running = new OpenAiStandIn(0);
        }
        return running;
    }

    /** The reply to a prompt: the prompt's last user message, answered in one line. */
    public static String answer(String prompt) {
        return "Here is a reply to \"" + prompt.trim() + "\".";
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(
                new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        String prompt = "";
        for (JsonElement message : request.getAsJsonArray("messages")) {
            JsonObject m = message.getAsJsonObject();
            if ("user".equals(m.get("role").getAsString())) {
                prompt = m.get("content").getAsString();
            }
        }
        String content = answer(prompt);
        JsonObject message = new JsonObject();
        message.addProperty("role", "assistant");
        message.addProperty("content", content);
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        choice.add("message", message);
        choice.addProperty("finish_reason", "stop");
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject usage = new JsonObject();
        int promptTokens = prompt.split("\\s+").length;
        int completionTokens = content.split("\\s+").length;
        usage.addProperty("prompt_tokens", promptTokens);
        usage.addProperty("completion_tokens", completionTokens);
        usage.addProperty("total_tokens", promptTokens + completionTokens);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", "chatcmpl-" + System.nanoTime());
        reply.addProperty("object", "chat.completion");
        reply.addProperty("created", System.currentTimeMillis() / 1000);
        reply.addProperty("model", request.has("model") ? request.get("model").getAsString() : "gpt-3.5-turbo");
        reply.add("choices", choices);
        reply.add("usage", usage);
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
