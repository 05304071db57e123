/*
 * Stand-in for the home energy system's device and its cloud server, neither of which can be had
 * here. It answers FunctionApi's requests ({"cmd": name, ...} JSON) over HTTP (the server URL of
 * HTTPS mode) and over UDP (the device of UDP mode), on this machine only, from a state read from
 * a JSON file: the detail readings, emsConfigModel (time zone, fill-up), armConfig (the arm
 * config groups) and error/msg (non-zero: an offline or failing device, every request refused).
 * setFillUp and setArmConfig change the state, so later reads return the new values.
 *
 * Run: java -cp <gson jar>:target/test-classes com.dortevia.standin.StandInDevice STATE.json
 *      [HTTP_PORT (18080)] [UDP_PORT (18081)]
 */
package com.dortevia.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public final class StandInDevice implements AutoCloseable {
  /** The device's state; tests may change it directly. */
  public final JsonObject state;
  private final HttpServer http;
  private final DatagramSocket udp;

  /** Port 0 takes a free port. */
  public StandInDevice(Path stateFile, int httpPort, int udpPort) throws IOException {
    state = JsonParser.parseString(Files.readString(stateFile)).getAsJsonObject();
    InetAddress loopback = InetAddress.getLoopbackAddress();
    http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
    http.createContext("/", exchange -> {
      byte[] reply = answer(new String(exchange.getRequestBody().readAllBytes(),
          StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json");
      exchange.sendResponseHeaders(200, reply.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(reply);
      }
    });
    http.start();
    udp = new DatagramSocket(new InetSocketAddress(loopback, udpPort));
    Thread udpThread = new Thread(this::serveUdp, "stand-in-device-udp");
    udpThread.setDaemon(true);
    udpThread.start();
  }

  public int httpPort() {
    return http.getAddress().getPort();
  }

  public int udpPort() {
    return udp.getLocalPort();
  }

  private void serveUdp() {
    byte[] buffer = new byte[65507];
    while (!udp.isClosed()) {
      try {
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        udp.receive(packet);
        byte[] reply = answer(new String(packet.getData(), 0, packet.getLength(),
            StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
        udp.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
      } catch (IOException e) {
        // closed, or a reply that could not be sent: the asker times out
      }
    }
  }

  /** The reply to one request. */
  public synchronized String answer(String requestJson) {
    JsonObject request = JsonParser.parseString(requestJson).getAsJsonObject();
    JsonObject reply = new JsonObject();
    int error = state.get("error").getAsInt();
    if (error != 0) {
      reply.addProperty("error", error);
      reply.add("msg", state.get("msg"));
      return reply.toString();
    }
    JsonObject ems = state.getAsJsonObject("emsConfigModel");
    JsonObject arm = state.getAsJsonObject("armConfig");
    switch (request.get("cmd").getAsString()) {
      case "detail":
        reply = state.deepCopy();
        break;
      case "getFillUp":
        reply.add("FillUp", ems.get("fillUp"));
        break;
      case "getDeviceConfig":
        reply = ems.deepCopy();
        reply.add("model", state.getAsJsonObject("inverterModel").get("model"));
        break;
      case "setFillUp":
        ems.add("fillUp", request.get("value"));
        reply = ems.deepCopy();
        break;
      case "getArmConfig":
        reply.add("Config", arm.deepCopy());
        break;
      case "setArmConfig":
        for (Map.Entry<String, JsonElement> group : request.getAsJsonObject("config").entrySet()) {
          if (!arm.has(group.getKey())) {
            arm.add(group.getKey(), new JsonObject());
          }
          for (Map.Entry<String, JsonElement> field : group.getValue().getAsJsonObject().entrySet()) {
            arm.getAsJsonObject(group.getKey()).add(field.getKey(), field.getValue());
          }
        }
        break;
      default:
        reply.addProperty("error", 2);
        reply.addProperty("msg", "Unknown command");
        return reply.toString();
    }
    reply.addProperty("error", 0);
    reply.addProperty("msg", "");
    return reply.toString();
  }

  @Override
  public void close() {
    http.stop(0);
    udp.close();
  }

  public static void main(String[] args) throws Exception {
    StandInDevice device = new StandInDevice(Path.of(args[0]),
        args.length > 1 ? Integer.parseInt(args[1]) : 18080,
        args.length > 2 ? Integer.parseInt(args[2]) : 18081);
    System.out.println("Stand-in device: HTTP on port " + device.httpPort() + ", UDP on port "
        + device.udpPort() + " (Ctrl-C stops it)");
    Thread.currentThread().join();
  }
}
