/*
 * Stand-in for the audio matrix devices that the app finds and controls; no real device is here.
 * It plays one or more devices, each on an address of its own, and answers as the app's code
 * expects a device to, from the state it keeps per device: the 24 channels (gain, mute, name), the
 * matrix, the password and lock flag, 24 preset slots (names and stored scenes) and, for Dante,
 * the eight routed inputs. What the app sets is what it later reads back. It starts with input n
 * named "INn" at gain 99 + n, output n named "OUTn" at gain 129 + n, input 3 and output 5 muted,
 * each output fed by its own input at 0.0dB and output 1 also by input 8 at -20.0dB, inputs 5 and
 * 6 linked, password "MA88", unlocked, and no presets.
 *
 *   java stubs/MatrixDevice.java [--group <Dante group>] <ip>,<devHID 1-9>,<name> ...
 *
 * Run it inside the stand-in network (stubs/standin-net.sh exec ...). It answers
 *   - the scan datagram on UDP 8000, from each device's address;
 *   - the probe and every command on TCP 5000 of each device's address (LAN mode);
 *   - the same commands from the multicast group on UDP 9000 (Dante mode), frames of 500 bytes or
 *     more split into chunks, and a chunked scene upload acknowledged chunk by chunk.
 * The frame layout and the offsets are those the app's code reads and writes (SendCmd,
 * IpSetPresenter, ScenePresenter.copyDevInfo2File).
 */

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MatrixDevice {
    static final int SCENE_LEN = 3830;
    static final int NAMES_LEN = 516;
    static final int ROUT_LEN = 689;
    static final int APP_ID = 6;
    static final int DANTE_PORT = 9000;
    static final int CHUNK = 470;
    static final String EMPTY = "Empty";

    static final List<MatrixDevice> devices = new ArrayList<>();
    static MulticastSocket groupSocket;
    static InetAddress group;

    final InetAddress address;
    final int hid;
    final String name;
    final String danteName;
    final byte[] scene = new byte[SCENE_LEN];
    final String[] presetNames = new String[24];
    final byte[][] presetScenes = new byte[24][];
    String currentPreset = "";
    final String[] routOut = new String[8];
    final String[] routDev = new String[8];
    final List<OutputStream> clients = new CopyOnWriteArrayList<>();
    final Map<Integer, byte[]> upload = new HashMap<>();
    DatagramSocket danteOut;

    MatrixDevice(InetAddress address, int hid, String name) {
        this.address = address;
        this.hid = hid;
        this.name = name;
        this.danteName = "DZ-DANTE-" + hid + "00";
        Arrays.fill(presetNames, EMPTY);
        Arrays.fill(routOut, "");
        Arrays.fill(routDev, "");
        for (int ch = 0; ch < 24; ch++) {
            scene[gainAt(ch)] = (byte) (ch < 12 ? 100 + ch : 130 + ch - 12);
            putText(scene, nameAt(ch), 16, (ch < 12 ? "IN" : "OUT") + (ch % 12 + 1));
        }
        scene[muteAt(2)] = 1;
        scene[muteAt(16)] = 1;
        for (int out = 0; out < 12; out++) {
            scene[2911 + out * 22 + out] = (byte) 160;
            setStatus(out, out, true);
        }
        scene[2911 + 7] = (byte) 120;
        setStatus(0, 7, true);
        putText(scene, 3652, 4, "MA88");
        scene[3801 + 4] = 1;
        scene[3801 + 5] = 1;
    }

    // ---- the scene: the 3830-byte frame of command 0x60, kept as the device's state ----

    static int gainAt(int ch) {
        return ch < 12 ? 32 + 104 * ch : 1472 + 95 * (ch - 12);
    }

    static int muteAt(int ch) {
        return ch < 12 ? 112 + 104 * ch : 1545 + 95 * (ch - 12);
    }

    static int nameAt(int ch) {
        return ch < 12 ? 115 + 104 * ch : 1546 + 95 * (ch - 12);
    }

    /** Matrix on/off: 20 rows of 3 bytes from 3395, high byte first, input j at bit j. */
    int status(int row) {
        int i = 3395 + row * 3;
        return (scene[i] & 0xff) << 16 | (scene[i + 1] & 0xff) << 8 | scene[i + 2] & 0xff;
    }

    void setStatus(int row, int col, boolean on) {
        int v = on ? status(row) | 1 << col : status(row) & ~(1 << col);
        int i = 3395 + row * 3;
        scene[i] = (byte) (v >> 16);
        scene[i + 1] = (byte) (v >> 8);
        scene[i + 2] = (byte) v;
    }

    static void putText(byte[] to, int at, int len, String text) {
        byte[] b = text.getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < len; i++) {
            to[at + i] = i < b.length ? b[i] : 0;
        }
    }

    static String text(byte[] from, int at, int len) {
        return new String(from, at, len, StandardCharsets.ISO_8859_1).replace('\0', ' ').trim();
    }

    // ---- frames ----

    byte[] frame(int cmd, int len) {
        byte[] f = new byte[len];
        f[0] = 1;
        f[1] = 32;
        f[2] = 3;
        f[3] = (byte) (len >> 8);
        f[4] = (byte) len;
        f[6] = APP_ID;
        f[7] = (byte) hid;
        f[9] = (byte) (cmd >> 8);
        f[10] = (byte) cmd;
        return f;
    }

    static byte[] seal(byte[] f) {
        int len = f.length;
        f[len - 4] = 0x0A;
        f[len - 3] = (byte) 0xF4;
        f[len - 2] = (byte) 0xAA;
        f[len - 1] = 0x40;
        f[len - 5] = 0;
        byte x = 0;
        for (byte b : f) {
            x ^= b;
        }
        f[len - 5] = x;
        return f;
    }

    byte[] infoFrame() {
        byte[] f = frame(0x03, 36);
        f[12] = APP_ID;
        f[13] = (byte) hid;
        putText(f, 15, 16, name);
        return seal(f);
    }

    byte[] sceneFrame() {
        byte[] f = scene.clone();
        byte[] h = frame(0x60, SCENE_LEN);
        System.arraycopy(h, 0, f, 0, 11);
        return seal(f);
    }

    byte[] namesFrame() {
        byte[] f = frame(0x61, NAMES_LEN);
        putText(f, 11, 20, currentPreset);
        for (int i = 0; i < 24; i++) {
            putText(f, 31 + i * 20, 20, presetNames[i]);
        }
        return seal(f);
    }

    byte[] gainFrame(int cmd) {
        byte[] f = frame(cmd, 31);
        for (int i = 0; i < 12; i++) {
            f[11 + i] = scene[gainAt(cmd == 0x78 ? i : i + 12)];
        }
        return seal(f);
    }

    byte[] muteFrame() {
        byte[] f = frame(0x65, 31);
        for (int i = 0; i < 12; i++) {
            f[11 + i] = (byte) ((scene[muteAt(i)] != 0 ? 16 : 0) + (scene[muteAt(i + 12)] != 0 ? 1 : 0));
        }
        return seal(f);
    }

    byte[] nameFrame(int ch) {
        byte[] f = frame(0x5A, 41);
        f[11] = (byte) (ch % 12 + 1);
        f[12] = (byte) (ch < 12 ? 0 : 1);
        System.arraycopy(scene, nameAt(ch), f, 13, 16);
        return seal(f);
    }

    byte[] matrixFrame(int row) {
        byte[] f = frame(0x4E, 59);
        f[11] = (byte) (row + 1);
        System.arraycopy(scene, 2911 + row * 22, f, 12, 20);
        if (row < 12) {
            f[33] = scene[2911 + row * 22 + 21];
        }
        int on = status(row);
        for (int j = 0; j < 20; j++) {
            f[34 + j] = (byte) (on >> j & 1);
        }
        return seal(f);
    }

    byte[] lockFrame() {
        byte[] f = frame(0x89, 24);
        System.arraycopy(scene, 3652, f, 11, 5);
        return seal(f);
    }

    byte[] routFrame() {
        byte[] f = frame(0x06, ROUT_LEN);
        putText(f, 11, 32, danteName);
        for (int i = 0; i < 8; i++) {
            putText(f, 300 + i * 16, 16, routOut[i]);
            putText(f, 428 + i * 32, 32, routDev[i]);
        }
        return seal(f);
    }

    // ---- commands ----

    static class Reply {
        final byte[] frame;
        final boolean toAll;

        Reply(byte[] frame, boolean toAll) {
            this.frame = frame;
            this.toAll = toAll;
        }
    }

    /**
     * Applies one frame to the state and gives the replies; a state change goes to every client of
     * the device, an answer to a question only to the one who asked.
     */
    synchronized List<Reply> handle(byte[] f) {
        List<Reply> out = new ArrayList<>();
        int cmd = (f[9] & 0xff) << 8 | f[10] & 0xff;
        switch (cmd) {
            case 0x03:
                out.add(new Reply(infoFrame(), false));
                break;
            case 0x52:
                out.add(new Reply(seal(frame(0x52, 19)), false));
                break;
            case 0x60:
                out.add(new Reply(sceneFrame(), false));
                out.add(new Reply(namesFrame(), false));
                break;
            case 0x78:
            case 0x7C:
                for (int i = 0; i < 12; i++) {
                    scene[gainAt(cmd == 0x78 ? i : i + 12)] = f[11 + i];
                }
                out.add(new Reply(gainFrame(cmd), true));
                break;
            case 0x65:
                for (int i = 0; i < 12; i++) {
                    scene[muteAt(i)] = (byte) ((f[11 + i] & 16) != 0 ? 1 : 0);
                    scene[muteAt(i + 12)] = (byte) ((f[11 + i] & 1) != 0 ? 1 : 0);
                }
                out.add(new Reply(muteFrame(), true));
                break;
            case 0x5A: {
                int ch = (f[12] == 0 ? 0 : 12) + f[11] - 1;
                putText(scene, nameAt(ch), 16, text(f, 13, 16));
                out.add(new Reply(nameFrame(ch), true));
                break;
            }
            case 0x4E: {
                int row = f[11] - 1;
                if (row >= 0 && row < 20) {
                    System.arraycopy(f, 12, scene, 2911 + row * 22, 20);
                    if (row < 12) {
                        scene[2911 + row * 22 + 21] = f[33];
                    }
                    for (int j = 0; j < 20; j++) {
                        setStatus(row, j, f[34 + j] != 0);
                    }
                    out.add(new Reply(matrixFrame(row), true));
                }
                break;
            }
            case 0x8A:
                System.arraycopy(f, 11, scene, 3652, 5);
                out.add(new Reply(lockFrame(), true));
                break;
            case 0x5B: {
                int slot = f[11] - 1;
                if (slot >= 0 && slot < 24) {
                    presetNames[slot] = text(f, 12, 20);
                    presetScenes[slot] = scene.clone();
                    out.add(new Reply(namesFrame(), true));
                }
                break;
            }
            case 0x5C: {
                int slot = f[11] - 1;
                if (slot >= 0 && slot < 24 && presetScenes[slot] != null) {
                    System.arraycopy(presetScenes[slot], 11, scene, 11, SCENE_LEN - 16);
                    currentPreset = presetNames[slot];
                    out.add(new Reply(sceneFrame(), true));
                }
                break;
            }
            case 0x62: {
                int slot = f[11] - 1;
                if (slot >= 0 && slot < 24) {
                    presetNames[slot] = EMPTY;
                    presetScenes[slot] = null;
                    out.add(new Reply(namesFrame(), true));
                }
                break;
            }
            case 0x5D:
                if (f.length == SCENE_LEN) {
                    System.arraycopy(f, 11, scene, 11, SCENE_LEN - 16);
                    out.add(new Reply(sceneFrame(), true));
                }
                break;
            case 0x07:
                out.add(new Reply(routFrame(), false));
                break;
            case 0xB4:
                for (int i = 0, at = 11; i < 8; i++, at += 49) {
                    routOut[i] = text(f, at + 1, 16);
                    routDev[i] = text(f, at + 17, 32);
                }
                out.add(new Reply(routFrame(), true));
                break;
            default:
                break;
        }
        return out;
    }

    // ---- LAN: TCP 5000 ----

    void serveTcp(ServerSocket server) throws IOException {
        while (true) {
            Socket s = server.accept();
            new Thread(() -> serveClient(s)).start();
        }
    }

    void serveClient(Socket socket) {
        OutputStream os = null;
        try (Socket s = socket) {
            os = s.getOutputStream();
            clients.add(os);
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                byte[] f = readFrame(in);
                for (Reply r : handle(f)) {
                    for (OutputStream to : r.toAll ? clients : List.of(os)) {
                        send(to, r.frame);
                    }
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            clients.remove(os);
        }
    }

    static void send(OutputStream os, byte[] frame) {
        try {
            synchronized (os) {
                os.write(frame);
                os.flush();
            }
        } catch (IOException e) {
            // that client is gone
        }
    }

    /** Skips to the start bytes 01 20 03, then reads the length the frame gives. */
    static byte[] readFrame(DataInputStream in) throws IOException {
        int a = 0, b = 0, c;
        while (true) {
            c = in.readUnsignedByte();
            if (a == 1 && b == 32 && c == 3) {
                break;
            }
            a = b;
            b = c;
        }
        int len = in.readUnsignedShort();
        byte[] f = new byte[len];
        f[0] = 1;
        f[1] = 32;
        f[2] = 3;
        f[3] = (byte) (len >> 8);
        f[4] = (byte) len;
        in.readFully(f, 5, len - 5);
        return f;
    }

    // ---- Dante: the multicast group on UDP 9000 ----

    void sendGroup(byte[] frame) throws IOException {
        if (frame.length < 500) {
            danteOut.send(new DatagramPacket(frame, frame.length, group, DANTE_PORT));
            return;
        }
        int count = (frame.length + CHUNK - 1) / CHUNK;
        for (int k = 0; k < count; k++) {
            int len = Math.min(CHUNK, frame.length - k * CHUNK);
            byte[] p = frame(frame[10] & 0xff, 500);
            p[11] = (byte) (frame.length >> 8);
            p[12] = (byte) frame.length;
            p[13] = (byte) (len >> 8);
            p[14] = (byte) len;
            p[15] = (byte) count;
            p[16] = (byte) k;
            System.arraycopy(address.getAddress(), 0, p, 17, 4);
            System.arraycopy(frame, k * CHUNK, p, 25, len);
            seal(p);
            danteOut.send(new DatagramPacket(p, p.length, group, DANTE_PORT));
            sleep(20);
        }
    }

    /** A chunk of an uploaded scene: acknowledged with the next chunk wanted, 0xA5 once whole. */
    List<Reply> handleChunk(byte[] p) {
        int count = p[15];
        int index = p[16];
        int len = (p[13] & 0xff) << 8 | p[14] & 0xff;
        if (index == 0) {
            upload.clear();
        }
        upload.put(index, Arrays.copyOfRange(p, 25, 25 + len));
        int next = 0;
        while (upload.containsKey(next)) {
            next++;
        }
        List<Reply> out = new ArrayList<>();
        if (next < count) {
            byte[] ack = frame(0xA4, 24);
            ack[11] = 16;
            ack[15] = 0x5D;
            ack[17] = (byte) next;
            out.add(new Reply(seal(ack), true));
            return out;
        }
        int total = (p[11] & 0xff) << 8 | p[12] & 0xff;
        byte[] whole = new byte[total];
        for (int k = 0, at = 0; k < count; at += upload.get(k).length, k++) {
            System.arraycopy(upload.get(k), 0, whole, at, Math.min(upload.get(k).length, total - at));
        }
        upload.clear();
        byte[] done = frame(0xA5, 20);
        done[11] = 0x5D;
        done[12] = 8;
        out.add(new Reply(seal(done), true));
        whole[9] = 0;
        whole[10] = 0x5D;
        out.addAll(handle(whole));
        return out;
    }

    static void serveGroup() throws IOException {
        byte[] buf = new byte[2048];
        while (true) {
            DatagramPacket dp = new DatagramPacket(buf, buf.length);
            groupSocket.receive(dp);
            InetAddress from = dp.getAddress();
            if (devices.stream().anyMatch(d -> d.address.equals(from)) || dp.getLength() < 16) {
                continue;
            }
            byte[] f = Arrays.copyOf(dp.getData(), dp.getLength());
            int target = f[7] & 0xff;
            for (MatrixDevice d : devices) {
                if (target != 0xFF && target != d.hid) {
                    continue;
                }
                List<Reply> replies;
                synchronized (d) {
                    replies = (f[10] & 0xff) == 0x5D && f.length == 500 ? d.handleChunk(f) : d.handle(f);
                }
                for (Reply r : replies) {
                    d.sendGroup(r.frame);
                }
            }
        }
    }

    // ---- scan: UDP 8000 ----

    static void serveScan(DatagramSocket scan) throws IOException {
        byte[] buf = new byte[1024];
        while (true) {
            DatagramPacket dp = new DatagramPacket(buf, buf.length);
            scan.receive(dp);
            if (devices.stream().anyMatch(d -> d.address.equals(dp.getAddress()))) {
                continue;
            }
            for (MatrixDevice d : devices) {
                try (DatagramSocket from = new DatagramSocket(new InetSocketAddress(d.address, 0))) {
                    byte[] answer = d.name.getBytes(StandardCharsets.US_ASCII);
                    from.send(new DatagramPacket(answer, answer.length, dp.getAddress(), dp.getPort()));
                }
            }
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static void start(String what, ThrowingRunnable r) {
        Thread t = new Thread(() -> {
            try {
                r.run();
            } catch (IOException e) {
                System.err.println("stand-in: " + what + ": " + e);
                System.exit(1);
            }
        });
        t.start();
    }

    interface ThrowingRunnable {
        void run() throws IOException;
    }

    public static void main(String[] args) throws IOException {
        String groupName = "239.254.50.123";
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--group")) {
                groupName = args[++i];
                continue;
            }
            String[] p = args[i].split(",", 3);
            int hid = Integer.parseInt(p[1]);
            if (hid < 1 || hid > 9) {
                throw new IllegalArgumentException("devHID runs from 1 to 9: " + args[i]);
            }
            devices.add(new MatrixDevice(InetAddress.getByName(p[0]), hid, p[2]));
        }
        if (devices.isEmpty()) {
            System.err.println("usage: java stubs/MatrixDevice.java [--group <Dante group>] <ip>,<devHID 1-9>,<name> ...");
            System.exit(2);
        }
        group = InetAddress.getByName(groupName);
        NetworkInterface nif = NetworkInterface.getByInetAddress(devices.get(0).address);
        groupSocket = new MulticastSocket(DANTE_PORT);
        groupSocket.joinGroup(new InetSocketAddress(group, DANTE_PORT), nif);
        // Every socket is bound before "ready" is printed, so a scan sent at once is heard.
        for (MatrixDevice d : devices) {
            d.danteOut = new DatagramSocket(new InetSocketAddress(d.address, 0));
            ServerSocket server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(d.address, 5000));
            start("tcp " + d.address.getHostAddress(), () -> d.serveTcp(server));
        }
        DatagramSocket scan = new DatagramSocket(null);
        scan.setReuseAddress(true);
        scan.bind(new InetSocketAddress(8000));
        start("scan", () -> serveScan(scan));
        start("dante", MatrixDevice::serveGroup);
        System.out.println("stand-in ready: " + devices.size() + " device(s), Dante group " + groupName);
    }
}
