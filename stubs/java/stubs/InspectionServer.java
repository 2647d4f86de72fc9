// Stand-in for the company's inspection server: a small HTTP server on this machine that serves the
// REST endpoints the app calls, computed from stubs/data/inspection-seed.json and what has been
// posted since (kept in memory). Start: see README.md.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public class InspectionServer {
    static final String INVALID_SESSION = "Invalid Session. Please try to login again.";
    private static final String REPORT = "/api/InspectionReport/";
    private static final String SESSION_COOKIE = "SessionId";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("M/d/yyyy");

    /** One part on a receipt, or the part of a GRN lot, with a row per QC parameter. */
    private static class Inspection {
        int id;
        JsonObject header;
        List<Row> rows = new ArrayList<>();
    }

    private static class Row {
        int qcpdtId;
        JsonObject parameter;
        JsonObject result;
        String status = "";
    }

    private static class Reply {
        final int status;
        final JsonElement body;
        String cookie;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    private final HttpServer http;
    private JsonObject seed;
    private final Set<String> sessions = new HashSet<>();
    private final Map<String, Inspection> byKey = new LinkedHashMap<>();
    private final List<JsonObject> posted = new ArrayList<>();
    private int nextInspectionId;
    private int nextQcpdtId;

    public InspectionServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::handle);
        reset();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new InspectionServer(port).start();
        System.out.println("Inspection server stand-in on http://localhost:" + port);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the seed data: no sessions, no inspections, nothing posted. */
    public synchronized void reset() {
        try (InputStream in = InspectionServer.class.getResourceAsStream("/inspection-seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        sessions.clear();
        byKey.clear();
        posted.clear();
        nextInspectionId = 1001;
        nextQcpdtId = 1;
    }

    /** Every body that the insert endpoints recorded, in order. */
    public synchronized List<JsonObject> posted() {
        return new ArrayList<>(posted);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String cookies = String.join(";", exchange.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>()));
            synchronized (this) {
                reply = route(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(), query, body, cookies);
            }
        } catch (RuntimeException e) {
            reply = refuse(400, "Bad request: " + e.getMessage());
        }
        if (reply.cookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", reply.cookie);
        }
        byte[] out = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply route(String request, Map<String, String> q, String body, String cookies) {
        if (request.equals("POST /api/LogIn/Login")) {
            return login(q.getOrDefault("pstrUserCode", ""), q.getOrDefault("pstrPassword", ""));
        }
        if (!hasSession(cookies)) {
            return refuse(401, INVALID_SESSION);
        }
        String endpoint = request.replace(REPORT, "");
        switch (endpoint) {
            case "GET GetSupplierList":
                return ok(supplierList(date(q)));
            case "GET GetBillNoList":
                return ok(billNoList(date(q), q.getOrDefault("pstrSupplierCode", "")));
            case "GET GetASNNoList":
                return ok(asnNoList(date(q), q.getOrDefault("pstrSupplierCode", "")));
            case "GET GetPartNoList":
                return ok(partNoList(q.getOrDefault("pstrSupplierCode", ""), q.getOrDefault("pstrBillNo", ""), asn(q)));
            case "GET GetInspectionReport":
                return receiptReport(q.getOrDefault("pstrSupplierCode", ""), q.getOrDefault("pstrBillNo", ""), asn(q),
                        q.getOrDefault("pstrItemCode", ""));
            case "POST InspectionReportInsert":
            case "POST InspectionReportInsertV1":
                return insert(JsonParser.parseString(body).getAsJsonObject());
            case "POST InspectionReportInsert_ForStore":
                return insertForStore(JsonParser.parseString(body).getAsJsonObject());
            case "GET GetGRNListPendingforQC":
                return ok(grnListPending());
            case "GET GetGRNDetails":
            case "GET GetGRNDetails_ForStore":
                return ok(grnDetails(q.getOrDefault("pStrGRNNo", "")));
            case "GET GetInspectionReportFromGRN":
                return grnReport(q.getOrDefault("pstrGRNNo", ""), q.getOrDefault("pstrItemCode", ""), q.get("pstrLotNo"));
            case "GET GetRejectedInspection":
                return ok(rejectedInspections());
            case "GET GetInspectionDetails":
                return inspectionDetails(Integer.parseInt(q.getOrDefault("pintInspectionId", "0")));
            case "POST InspectionReportRejInsert":
                return rework(JsonParser.parseString(body).getAsJsonObject());
            default:
                return refuse(404, "No such endpoint: " + request);
        }
    }

    // ---- sessions ----

    private Reply login(String userCode, String password) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (str(user, "UserCode").equalsIgnoreCase(userCode) && str(user, "Password").equals(password)) {
                String token = UUID.randomUUID().toString();
                sessions.add(token);
                JsonObject answer = user.deepCopy();
                answer.remove("Password");
                answer.addProperty("Message", "Login Successful");
                Reply reply = ok(answer);
                reply.cookie = SESSION_COOKIE + "=" + token + "; Path=/; HttpOnly";
                return reply;
            }
        }
        return refuse(401, "Invalid User Code or Password");
    }

    private boolean hasSession(String cookies) {
        for (String cookie : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(SESSION_COOKIE) && sessions.contains(pair[1])) {
                return true;
            }
        }
        return false;
    }

    // ---- receipts ----

    private JsonArray supplierList(LocalDate date) {
        Set<String> codes = new LinkedHashSet<>();
        forPendingReceiptParts(date, "", (receipt, erp) -> codes.add(str(receipt, "SupplierCode")));
        JsonArray list = new JsonArray();
        for (String code : codes) {
            list.add(supplierRow(code, ""));
        }
        return list;
    }

    private JsonArray billNoList(LocalDate date, String supplier) {
        Set<String> bills = new LinkedHashSet<>();
        forPendingReceiptParts(date, supplier, (receipt, erp) -> {
            if (!str(receipt, "BillNo").isEmpty()) {
                bills.add(str(receipt, "BillNo"));
            }
        });
        JsonArray list = new JsonArray();
        for (String bill : bills) {
            JsonObject row = new JsonObject();
            row.addProperty("BillNo", bill);
            list.add(row);
        }
        return list;
    }

    private JsonArray asnNoList(LocalDate date, String supplier) {
        Set<Integer> asns = new LinkedHashSet<>();
        forPendingReceiptParts(date, supplier, (receipt, erp) -> {
            if (receipt.get("ASNNo").getAsInt() != 0) {
                asns.add(receipt.get("ASNNo").getAsInt());
            }
        });
        JsonArray list = new JsonArray();
        for (int asn : asns) {
            JsonObject row = new JsonObject();
            row.addProperty("ASNNo", asn);
            list.add(row);
        }
        return list;
    }

    private interface ReceiptPart {
        void accept(JsonObject receipt, String erp);
    }

    /** Each pending part of a receipt dated on or before date, of the supplier ("" for all). */
    private void forPendingReceiptParts(LocalDate date, String supplier, ReceiptPart action) {
        JsonArray receipts = seed.getAsJsonArray("receipts");
        for (int i = 0; i < receipts.size(); i++) {
            JsonObject receipt = receipts.get(i).getAsJsonObject();
            if ((!supplier.isEmpty() && !str(receipt, "SupplierCode").equals(supplier))
                    || LocalDate.parse(str(receipt, "ReceiptDate"), DATE).isAfter(date)) {
                continue;
            }
            for (JsonElement erp : receipt.getAsJsonArray("Parts")) {
                if (pending("R" + i + "|" + erp.getAsString(), erp.getAsString())) {
                    action.accept(receipt, erp.getAsString());
                }
            }
        }
    }

    /** The indexes of the supplier's receipts with that bill number, or that ASN number when not 0. */
    private List<Integer> matchingReceipts(String supplier, String billNo, int asnNo) {
        List<Integer> found = new ArrayList<>();
        JsonArray receipts = seed.getAsJsonArray("receipts");
        for (int i = 0; i < receipts.size(); i++) {
            JsonObject receipt = receipts.get(i).getAsJsonObject();
            if (str(receipt, "SupplierCode").equals(supplier)
                    && ((!billNo.isEmpty() && str(receipt, "BillNo").equals(billNo))
                    || (asnNo != 0 && receipt.get("ASNNo").getAsInt() == asnNo))) {
                found.add(i);
            }
        }
        return found;
    }

    private JsonArray partNoList(String supplier, String billNo, int asnNo) {
        Set<String> erps = new LinkedHashSet<>();
        for (int i : matchingReceipts(supplier, billNo, asnNo)) {
            for (JsonElement erp : receipt(i).getAsJsonArray("Parts")) {
                erps.add(erp.getAsString());
            }
        }
        JsonArray list = new JsonArray();
        for (String erp : erps) {
            JsonObject part = part(erp);
            JsonObject row = new JsonObject();
            row.addProperty("ERPCode", erp);
            row.addProperty("PartNo", str(part, "PartNo"));
            row.addProperty("ItemDesc", str(part, "ItemDesc"));
            list.add(row);
        }
        return list;
    }

    private Reply receiptReport(String supplier, String billNo, int asnNo, String erp) {
        Integer chosen = null;
        for (int i : matchingReceipts(supplier, billNo, asnNo)) {
            if (contains(receipt(i).getAsJsonArray("Parts"), erp)
                    && (chosen == null || (!pending("R" + chosen + "|" + erp, erp) && pending("R" + i + "|" + erp, erp)))) {
                chosen = i;
            }
        }
        if (chosen == null) {
            return refuse(404, "Part " + erp + " is not on that receipt");
        }
        JsonObject receipt = receipt(chosen);
        JsonObject header = header(erp, receipt, str(receipt, "BillNo"));
        header.addProperty("ASNNo", receipt.get("ASNNo").getAsInt());
        header.addProperty("SampleQty", receipt.get("SampleQty").getAsInt());
        header.add("LotQty", receipt.get("LotQty"));
        return ok(report(inspection("R" + chosen + "|" + erp, erp, header), row -> row.result == null));
    }

    // ---- GRNs ----

    private JsonArray grnListPending() {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("grns")) {
            JsonObject grn = e.getAsJsonObject();
            if (grnDetails(str(grn, "GRNNo")).size() > 0) {
                list.add(supplierRow(str(grn, "SupplierCode"), str(grn, "GRNNo")));
            }
        }
        return list;
    }

    private JsonArray grnDetails(String grnNo) {
        JsonArray list = new JsonArray();
        JsonObject grn = grn(grnNo);
        if (grn == null) {
            return list;
        }
        for (JsonElement e : grn.getAsJsonArray("Lots")) {
            JsonObject lot = e.getAsJsonObject();
            String erp = str(lot, "ERPCode");
            if (pending("G|" + grnNo + "|" + str(lot, "LotNo"), erp)) {
                JsonObject row = new JsonObject();
                row.addProperty("ERPCode", erp);
                row.addProperty("PartNo", str(part(erp), "PartNo"));
                row.addProperty("PartDesc", str(part(erp), "ItemDesc"));
                row.addProperty("LotNo", str(lot, "LotNo"));
                list.add(row);
            }
        }
        return list;
    }

    private Reply grnReport(String grnNo, String erp, String lotNo) {
        JsonObject grn = grn(grnNo);
        if (grn != null) {
            for (JsonElement e : grn.getAsJsonArray("Lots")) {
                JsonObject lot = e.getAsJsonObject();
                if (str(lot, "ERPCode").equals(erp) && (lotNo == null || str(lot, "LotNo").equals(lotNo))) {
                    JsonObject header = header(erp, grn, str(grn, "BillNo"));
                    header.addProperty("ASNNo", 0);
                    header.addProperty("SampleQty", 0);
                    header.add("LotQty", lot.get("LotQty"));
                    return ok(report(inspection("G|" + grnNo + "|" + str(lot, "LotNo"), erp, header), row -> row.result == null));
                }
            }
        }
        return refuse(404, "Part " + erp + " is not in a lot of GRN " + grnNo);
    }

    // ---- results ----

    private Reply insert(JsonObject body) {
        Row row = row(body.get("InspectionId").getAsInt(), str(body, "QCPCode"));
        if (row == null) {
            return refuse(400, "Unknown inspection or parameter");
        }
        return record(row, body);
    }

    private Reply insertForStore(JsonObject body) {
        int qcpdtId = body.has("QCPDTId") ? body.get("QCPDTId").getAsInt() : 0;
        for (Inspection inspection : byKey.values()) {
            for (Row row : inspection.rows) {
                if (row.qcpdtId == qcpdtId) {
                    return record(row, body);
                }
            }
        }
        return refuse(400, "Unknown parameter " + qcpdtId);
    }

    private Reply record(Row row, JsonObject body) {
        row.result = body;
        row.status = str(body, "Status");
        posted.add(body);
        return ok(body);
    }

    private JsonArray rejectedInspections() {
        JsonArray list = new JsonArray();
        for (Inspection inspection : byKey.values()) {
            if (inspection.rows.stream().anyMatch(InspectionServer::rejected)) {
                JsonObject row = inspection.header.deepCopy();
                row.addProperty("InspectionId", inspection.id);
                row.addProperty("LotQty", inspection.header.get("LotQty").getAsInt());
                list.add(row);
            }
        }
        return list;
    }

    private Reply inspectionDetails(int inspectionId) {
        Inspection inspection = byId(inspectionId);
        if (inspection == null) {
            return refuse(404, "Unknown inspection " + inspectionId);
        }
        return ok(report(inspection, InspectionServer::rejected));
    }

    private Reply rework(JsonObject body) {
        String status = str(body, "Status");
        Row row = row(body.get("InspectionId").getAsInt(), str(body, "QCPCode"));
        if (row == null || !rejected(row)) {
            return refuse(400, "No rejected parameter " + str(body, "QCPCode") + " on that inspection");
        }
        if (!status.equals("X") && !status.equals("R")) {
            return refuse(400, "Status must be X or R");
        }
        row.status = status;
        posted.add(body);
        return ok(body);
    }

    private static boolean rejected(Row row) {
        return row.status.equals("W");
    }

    // ---- inspections ----

    private boolean pending(String key, String erp) {
        Inspection inspection = byKey.get(key);
        if (inspection == null) {
            return part(erp).getAsJsonArray("QCParamater").size() > 0;
        }
        return inspection.rows.stream().anyMatch(row -> row.result == null);
    }

    private Inspection inspection(String key, String erp, JsonObject header) {
        Inspection inspection = byKey.get(key);
        if (inspection == null) {
            inspection = new Inspection();
            inspection.id = nextInspectionId++;
            inspection.header = header;
            List<JsonObject> parameters = new ArrayList<>();
            for (JsonElement e : part(erp).getAsJsonArray("QCParamater")) {
                parameters.add(e.getAsJsonObject());
            }
            parameters.sort((a, b) -> a.get("SeqNo").getAsInt() - b.get("SeqNo").getAsInt());
            for (JsonObject parameter : parameters) {
                Row row = new Row();
                row.qcpdtId = nextQcpdtId++;
                row.parameter = parameter;
                inspection.rows.add(row);
            }
            byKey.put(key, inspection);
        }
        return inspection;
    }

    private JsonObject header(String erp, JsonObject source, String billNo) {
        JsonObject part = part(erp);
        String supplier = str(source, "SupplierCode");
        JsonObject header = new JsonObject();
        header.addProperty("ERPCode", erp);
        header.addProperty("PartNo", str(part, "PartNo"));
        header.addProperty("PartDesc", str(part, "ItemDesc"));
        header.addProperty("BillNo", billNo);
        header.addProperty("SupplierCode", supplier);
        header.addProperty("SuppllierName", supplierName(supplier));
        header.addProperty("SuppInspDate", str(source, "SuppInspDate"));
        header.addProperty("Remark", "");
        return header;
    }

    private JsonObject report(Inspection inspection, Predicate<Row> which) {
        JsonObject report = inspection.header.deepCopy();
        report.addProperty("InspectionId", inspection.id);
        JsonArray parameters = new JsonArray();
        for (Row row : inspection.rows) {
            if (which.test(row)) {
                JsonObject parameter = row.parameter.deepCopy();
                parameter.addProperty("QCPDTId", row.qcpdtId);
                for (String field : new String[]{"Remark", "MinObservation", "MaxObservation"}) {
                    parameter.addProperty(field, row.result == null ? "" : str(row.result, field));
                }
                parameters.add(parameter);
            }
        }
        report.add("QCParamater", parameters);
        return report;
    }

    private Row row(int inspectionId, String qcpCode) {
        Inspection inspection = byId(inspectionId);
        if (inspection != null) {
            for (Row row : inspection.rows) {
                if (str(row.parameter, "QCPCode").equals(qcpCode)) {
                    return row;
                }
            }
        }
        return null;
    }

    private Inspection byId(int inspectionId) {
        for (Inspection inspection : byKey.values()) {
            if (inspection.id == inspectionId) {
                return inspection;
            }
        }
        return null;
    }

    // ---- seed data ----

    private JsonObject receipt(int index) {
        return seed.getAsJsonArray("receipts").get(index).getAsJsonObject();
    }

    private JsonObject part(String erp) {
        return find("parts", "ERPCode", erp);
    }

    private JsonObject grn(String grnNo) {
        return find("grns", "GRNNo", grnNo);
    }

    private String supplierName(String code) {
        JsonObject supplier = find("suppliers", "SupplierCode", code);
        return supplier == null ? "" : str(supplier, "SupplierName");
    }

    private JsonObject supplierRow(String code, String invNo) {
        JsonObject row = new JsonObject();
        row.addProperty("Supplier", "");
        row.addProperty("SupplierCode", code);
        row.addProperty("SupplierName", supplierName(code));
        row.addProperty("InvNo", invNo);
        return row;
    }

    private JsonObject find(String list, String field, String value) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- helpers ----

    private static String str(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static LocalDate date(Map<String, String> q) {
        try {
            return LocalDate.parse(q.getOrDefault("pdtDate", ""), DATE);
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("pdtDate must be MM/dd/yyyy");
        }
    }

    private static int asn(Map<String, String> q) {
        return Integer.parseInt(q.getOrDefault("pintASNNo", "0"));
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    private static Reply refuse(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("Message", message);
        return new Reply(status, body);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }
}
