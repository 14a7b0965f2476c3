/*
 * Stand-in for a microwave radio terminal, for tests and for trying the program by hand.
 *
 * One client connection: reads request frames and answers them. Log on and off (session
 * control); get, report and event read the store; set and radio data write it; getnext answers
 * with the entries that follow; cancel has no answer. A request with the CONTINUOUS flag is a
 * walk: a get (report, event) walks the rows of a table, a getnext walks on through the store,
 * one frame per step, the first `offset` steps skipped and at most `limit` frames sent; only the
 * last frame of a request is marked LAST. A continuous get with an offset is a periodic report
 * instead (see Reports), every `offset` milliseconds until the session is cancelled. Every reply echoes the request's session id, type,
 * limit and offset. On an error status the reply echoes the request items without values and
 * errorIndex names the first failing item (from 1).
 */
package stub.terminal;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

final class ClientHandler implements Runnable {
    private final StubTerminal server;
    private final Socket socket;
    final int number;
    final String peer;
    private volatile boolean loggedOn;
    private final Reports reports = new Reports();

    ClientHandler(StubTerminal server, Socket socket, int number) {
        this.server = server;
        this.socket = socket;
        this.number = number;
        this.peer = socket.getInetAddress().getHostAddress();
    }

    boolean isLoggedOn() {
        return loggedOn;
    }

    void setLoggedOn(boolean on) {
        loggedOn = on;
    }

    public void run() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                int length;
                try {
                    length = in.readUnsignedShort();
                } catch (EOFException e) {
                    server.trace("#" + number + " EOF");
                    break;
                }
                if (length < Wire.HEADER_LENGTH || length > Wire.MAX_FRAME) {
                    server.trace("#" + number + " frame length " + length + " out of range: closing");
                    break;
                }
                byte[] raw = new byte[length];
                raw[0] = (byte) (length >> 8);
                raw[1] = (byte) length;
                in.readFully(raw, 2, length - 2);
                handle(raw);
            }
        } catch (IOException e) {
            server.trace("#" + number + " " + e);
        } finally {
            close();
        }
    }

    void close() {
        reports.stop();
        server.logOff(this);
        try {
            socket.close();
        } catch (IOException e) {
            // closing anyway
        }
        server.removeConnection(this);
    }

    private void handle(byte[] raw) throws IOException {
        Frame req = Frame.decodeHeader(raw);
        try {
            req.decodeItems(raw);
        } catch (IOException e) {
            server.record(FrameRecord.IN, this, req, raw);
            server.trace("#" + number + " bad frame: " + e.getMessage());
            send(req.reply(Wire.BAD_MESSAGE, 0));
            return;
        }
        server.record(FrameRecord.IN, this, req, raw);
        switch (req.type) {
            case Wire.SESSION_CONTROL:
                sessionControl(req);
                return;
            case Wire.CANCEL:
                reports.cancel(req.sessionId);
                return;
            case Wire.QUERY:
            case Wire.UPDATE:
            case Wire.DATA:
            case Wire.REPORT:
            case Wire.EVENT:
            case Wire.RADIO_DATA:
                if (req.items.isEmpty()) {
                    send(req.reply(Wire.BAD_MESSAGE, 0));
                } else if (req.type == Wire.QUERY && onlyHostsQuery(req)) {
                    get(req);
                } else if (!loggedOn) {
                    sendError(req, Wire.NOT_LOGGED_ON, 0);
                } else if (req.type == Wire.DATA || req.type == Wire.RADIO_DATA) {
                    server.beforeSet();
                    set(req);
                } else if (req.type == Wire.UPDATE) {
                    getNext(req);
                } else if (Reports.isPeriodic(req)) {
                    reports.start(req, new Reports.Sender() {
                        public boolean report(Frame r) throws IOException {
                            return reportOnce(r);
                        }
                    });
                } else if (isContinuous(req)) {
                    walkTable(req);
                } else {
                    get(req);
                }
                return;
            default:
                sendError(req, Wire.BAD_MESSAGE, 0);
        }
    }

    private void sessionControl(Frame req) throws IOException {
        Frame.Item item = req.items.size() == 1 ? req.items.get(0) : null;
        if (item == null || item.objectId != Wire.LOGON_OBJECT || item.valueType != Wire.T_INTEGER
                || item.value == null || item.value.length != 4) {
            sendError(req, Wire.BAD_MESSAGE, item == null ? 0 : 1);
            return;
        }
        long code = Wire.toLong(item.value);
        int status;
        if (code == Wire.LOG_ON) {
            status = server.logOn(this) ? Wire.OK : Wire.BUSY;
        } else if (code == Wire.LOG_OFF) {
            server.logOff(this);
            status = Wire.OK;
        } else {
            status = Wire.WRONG_VALUE;
        }
        if (status == Wire.OK) {
            Frame reply = req.reply(Wire.OK, 0);
            reply.items.add(item.copy(true));
            send(reply);
        } else {
            sendError(req, status, 1);
        }
    }

    private static boolean isHostsItem(Frame.Item item) {
        return item.objectId == Wire.HOSTS_OBJECT && (item.context & 0xff) == Contexts.TERMINAL;
    }

    private static boolean onlyHostsQuery(Frame req) {
        for (Frame.Item item : req.items) {
            if (!isHostsItem(item)) {
                return false;
            }
        }
        return true;
    }

    /** Status for addressing this item; 0 when the entry exists. */
    private int lookupStatus(Frame.Item item) {
        return lookupStatus(item.context, item.objectId, item.instance);
    }

    private int lookupStatus(int context, int objectId, Instance instance) {
        ObjectStore store = server.store();
        if (!store.hasContext(context)) {
            return Wire.UNKNOWN_CONTEXT;
        }
        if (!store.hasObject(context, objectId)) {
            return Wire.NO_SUCH_OBJECT;
        }
        return store.get(context, objectId, instance) == null ? Wire.NO_SUCH_INSTANCE : Wire.OK;
    }

    private static boolean isContinuous(Frame req) {
        return (req.flags & Wire.FLAG_CONTINUOUS) != 0;
    }

    /** The most frames a request is answered with: 1 unless it is continuous. */
    private static int limitOf(Frame req) {
        return !isContinuous(req) ? 1 : req.limit > 0 ? req.limit : Integer.MAX_VALUE;
    }

    /** The steps of a walk skipped before the first frame sent. */
    private static int offsetOf(Frame req) {
        return isContinuous(req) ? Math.max(0, req.offset) : 0;
    }

    /** A reply item holding the stored entry: its own id, type, context, instance and value. */
    private Frame.Item itemOf(ObjectStore.Entry e) {
        Frame.Item out = new Frame.Item();
        out.objectId = e.objectId;
        out.valueType = e.valueType;
        out.context = e.context;
        out.instance = e.instance;
        out.value = server.store().value(e);
        return out;
    }

    /**
     * A table walk: one frame per instance of the first item's object, from the instance asked
     * for on (0 or none = the whole table), each frame holding every item's object at that
     * instance. When the table ends before the limit, a frame with status 0x21 (no such instance)
     * ends the walk; otherwise the last row sent is the last frame.
     */
    private void walkTable(Frame req) throws IOException {
        Frame.Item first = req.items.get(0);
        Backups.prepare(server.store(), first.context, first.objectId);
        int status = lookupStatus(first.context, first.objectId, Instance.SCALAR);
        if (status == Wire.UNKNOWN_CONTEXT || status == Wire.NO_SUCH_OBJECT) {
            sendError(req, status, 1);
            return;
        }
        List<ObjectStore.Entry> rows = server.store().rowsFrom(first.context, first.objectId, first.instance);
        int limit = limitOf(req);
        int sent = 0;
        for (int r = offsetOf(req); r < rows.size() && sent < limit; r++) {
            Instance at = rows.get(r).instance;
            Frame reply = req.reply(Wire.OK, 0);
            for (int i = 0; i < req.items.size(); i++) {
                Frame.Item item = req.items.get(i);
                ObjectStore.Entry e = server.store().get(item.context, item.objectId, at);
                if (e == null) {
                    sendError(req, lookupStatus(item.context, item.objectId, at), i + 1);
                    return;
                }
                reply.items.add(itemOf(e));
            }
            if (++sent < limit) {
                reply.flags = 0;
            }
            send(reply);
        }
        if (sent < limit) {
            sendError(req, Wire.NO_SUCH_INSTANCE, 1);
        }
    }

    /**
     * One periodic report: the values of the request's objects in a frame not marked LAST; when
     * one is missing, an error frame (LAST) ends the report.
     *
     * @return false when the report ended
     */
    private boolean reportOnce(Frame req) throws IOException {
        Frame reply = req.reply(Wire.OK, 0);
        reply.flags = 0;
        for (int i = 0; i < req.items.size(); i++) {
            Frame.Item item = req.items.get(i);
            int status = lookupStatus(item);
            if (status != Wire.OK) {
                sendError(req, status, i + 1);
                return false;
            }
            ObjectStore.Entry e = server.store().get(item.context, item.objectId, item.instance);
            Frame.Item out = item.copy(false);
            out.valueType = e.valueType;
            out.value = server.store().value(e);
            reply.items.add(out);
        }
        send(reply);
        return true;
    }

    private void get(Frame req) throws IOException {
        Frame reply = req.reply(Wire.OK, 0);
        for (int i = 0; i < req.items.size(); i++) {
            Frame.Item item = req.items.get(i);
            Frame.Item out = item.copy(false);
            if (isHostsItem(item)) {
                out.valueType = Wire.T_DISPLAY;
                out.value = server.hostsValue();
            } else {
                int status = lookupStatus(item);
                if (status != Wire.OK) {
                    sendError(req, status, i + 1);
                    return;
                }
                ObjectStore.Entry e = server.store().get(item.context, item.objectId, item.instance);
                out.valueType = e.valueType;
                out.value = server.store().value(e);
            }
            reply.items.add(out);
        }
        send(reply);
    }

    /**
     * getnext: each frame holds, for every item, the entry that follows (in the same context)
     * the one the item stood at in the frame before, the request's own address for the first.
     * When no entry follows, a frame with status 0x22 (end of view) ends the walk.
     */
    private void getNext(Frame req) throws IOException {
        for (int i = 0; i < req.items.size(); i++) {
            if (!server.store().hasContext(req.items.get(i).context)) {
                sendError(req, Wire.UNKNOWN_CONTEXT, i + 1);
                return;
            }
        }
        List<Frame.Item> at = new ArrayList<Frame.Item>(req.items);
        int limit = limitOf(req);
        int sent = 0;
        for (int step = 0; sent < limit; step++) {
            Frame reply = req.reply(Wire.OK, 0);
            for (int i = 0; i < at.size(); i++) {
                Frame.Item item = at.get(i);
                ObjectStore.Entry e = server.store().next(item.context, item.objectId, item.instance);
                if (e == null) {
                    sendError(req, Wire.END_OF_VIEW, i + 1);
                    return;
                }
                at.set(i, itemOf(e));
                reply.items.add(at.get(i));
            }
            if (step >= offsetOf(req)) {
                if (++sent < limit) {
                    reply.flags = 0;
                }
                send(reply);
            }
        }
    }

    private void set(Frame req) throws IOException {
        int routeStatus = Routes.write(server.store(), req);
        routeStatus = routeStatus >= 0 ? routeStatus : Access.write(server.store(), req);
        routeStatus = routeStatus >= 0 ? routeStatus : Backups.write(server.store(), req);
        if (routeStatus == Wire.OK) {
            Frame reply = req.reply(Wire.OK, 0);
            reply.items.add(req.items.get(0).copy(true));
            send(reply);
            return;
        } else if (routeStatus >= 0) {
            sendError(req, routeStatus, 1);
            return;
        }
        List<ObjectStore.Entry> targets = new ArrayList<ObjectStore.Entry>();
        for (int i = 0; i < req.items.size(); i++) {
            Frame.Item item = req.items.get(i);
            int status = isHostsItem(item) ? Wire.NOT_WRITABLE : lookupStatus(item);
            ObjectStore.Entry e = null;
            if (status == Wire.OK) {
                e = server.store().get(item.context, item.objectId, item.instance);
                status = e.writable ? e.check(item.valueType, item.value) : Wire.NOT_WRITABLE;
            }
            if (status != Wire.OK) {
                sendError(req, status, i + 1);
                return;
            }
            targets.add(e);
        }
        int refusedSwitch = Switches.refused(server.store(), req.items);
        if (refusedSwitch > 0) {
            sendError(req, Wire.WRONG_VALUE, refusedSwitch);
            return;
        }
        Frame reply = req.reply(Wire.OK, 0);
        for (int i = 0; i < targets.size(); i++) {
            server.store().setValue(targets.get(i), req.items.get(i).value);
            reply.items.add(req.items.get(i).copy(true));
        }
        Switches.apply(server.store(), req.items);
        send(reply);

    }

    private void sendError(Frame req, int status, int errorIndex) throws IOException {
        Frame reply = req.reply(status, errorIndex);
        for (Frame.Item item : req.items) {
            reply.items.add(item.copy(false));
        }
        send(reply);
    }

    void send(Frame reply) throws IOException {
        byte[] raw = reply.encode();
        if (raw.length > Wire.MAX_FRAME) {
            Frame small = new Frame();
            small.sessionId = reply.sessionId;
            small.type = reply.type;
            small.status = Wire.TOO_BIG;
            small.flags = reply.flags;
            small.limit = reply.limit;
            small.offset = reply.offset;
            reply = small;
            raw = reply.encode();
        }
        synchronized (this) {
            server.record(FrameRecord.OUT, this, reply, raw);
            OutputStream out = socket.getOutputStream();
            out.write(raw);
            out.flush();
        }
    }
}
