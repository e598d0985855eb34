package atd.jws;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.cipher.CipherState;
import atd.crypto.SignatureAlgorithm;
import atd.error.ErrorCode;
import atd.exception.FormatException;
import atd.security.CertificateChainValidator;
import atd.security.Clearable;
import atd.util.Charsets;
import atd.util.MethodCache;

import com.adyen.threeds2.exception.SDKRuntimeException;

import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class JwsObject {
    private static byte[] nameTable;
    private static int nameSeed;
    private static int xorKeyInt;
    private static char xorKeyChar;
    private static long xorKeyLong;
    // Counters that drive the parity checks of the string decoder
    private static int decryptCounter;
    private static int decryptParity;
    // Counters that drive the parity checks of the static initializer
    private static int initCounter;
    private static int initParity;
    // Counters that drive the parity checks of the instance methods
    private static int flowCounter;
    private static int flowParity;
    private JwsHeader parameters;
    private JwsPayload data;
    private JwsSignature id;

    static {
        initTable();
        decryptCounter = 0;
        decryptParity = 1;
        initCounter = 0;
        initParity = 1;
        flowCounter = 0;
        flowParity = 1;
        initStatics();
        SystemClock.elapsedRealtime();
        TextUtils.lastIndexOf("", '0');
        int next = initCounter + 39;
        initParity = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public static JwsObject parse(String compact, List<SignatureAlgorithm> algorithms)
            throws FormatException {
        int zero = 2 % 2;
        int next = flowParity + 111;
        flowCounter = next % 128;
        int parity = next % 2;
        float complexToFloat = TypedValue.complexToFloat(0);
        int sign = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
        char mask = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 12540);
        Object[] result = new Object[1];
        decrypt("", "", "", sign, mask, result);
        String[] parts = compact.split(((String) result[0]).intern());
        if (parts.length != 3) {
            throw ErrorCode.CRYPTO_FAILURE.createException();
        }
        String headerPart = parts[0];
        JwsHeader header = new JwsHeader(headerPart, algorithms);
        String payloadPart = parts[1];
        String signaturePart = parts[2];
        JwsPayload payload = new JwsPayload(payloadPart);
        JwsSignature signature = new JwsSignature(signaturePart);
        JwsObject jws = new JwsObject(header, payload, signature);
        int after = flowCounter + 9;
        flowParity = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return jws;
    }

    private JwsObject(JwsHeader authenticationRequestParameters, JwsPayload getDeviceData,
            JwsSignature getSDKAppID) {
        this.parameters = authenticationRequestParameters;
        this.data = getDeviceData;
        this.id = getSDKAppID;
    }

    public final void validateCertificates(List<X509Certificate> list) {
        int zero = 2 % 2;
        int next = flowCounter + 109;
        flowParity = next % 128;
        int parity = next % 2;
        JwsHeader parameters = this.parameters;
        if (parity == 0) {
            Collections.disjoint(list, parameters.getCertificates());
            throw null;
        }
        List<X509Certificate> deviceData = parameters.getCertificates();
        if (!Collections.disjoint(list, deviceData)) {
            int step = flowParity + 45;
            flowCounter = step % 128;
            int index;
            if (step % 2 != 0) {
                deviceData.size();
                index = 0;
            } else {
                index = deviceData.size() - 1;
            }
            X509Certificate x509Certificate = deviceData.get(index);
            try {
                this.verifyCertificate(x509Certificate);
                return;
            } catch (SDKRuntimeException ex2) {
                // fall back to the supplied certificates
            }
        }
        Iterator<X509Certificate> iterator = list.iterator();
        while (iterator.hasNext()) {
            int step = flowParity + 123;
            flowCounter = step % 128;
            int stepParity = step % 2;
            X509Certificate x509Certificate2 = iterator.next();
            try {
                this.verifyCertificate(x509Certificate2);
                return;
            } catch (SDKRuntimeException ex) {
                // try the next certificate
            }
        }
        throw ErrorCode.CRYPTO_FAILURE.createException();
    }

    // Decodes an obfuscated string literal into result[0]
    private static void decrypt(String table, String key, String input, int shift, char mask, Object[] result) {
        try {
            int zero = 2 % 2;
            Object inputValue;
            if (input != null) {
                int step = decryptCounter + 25;
                decryptParity = step % 128;
                int stepParity = step % 2;
                inputValue = input.toCharArray();
            } else {
                inputValue = input;
            }
            char[] inputChars = (char[]) inputValue;
            Object keyValue;
            if (key != null) {
                int step = decryptCounter + 37;
                decryptParity = step % 128;
                int stepParity = step % 2;
                keyValue = key.toCharArray();
            } else {
                keyValue = key;
            }
            char[] keySource = (char[]) keyValue;
            Object tableValue;
            if (table != null) {
                int step = decryptParity + 95;
                decryptCounter = step % 128;
                if (step % 2 != 0) {
                    table.toCharArray();
                    throw null;
                }
                tableValue = table.toCharArray();
            } else {
                tableValue = table;
            }
            char[] tableSource = (char[]) tableValue;
            CipherState state = new CipherState();
            int keyLength = keySource.length;
            char[] keyChars = new char[keyLength];
            int tableLength = tableSource.length;
            char[] tableChars = new char[tableLength];
            System.arraycopy(keySource, 0, keyChars, 0, keyLength);
            System.arraycopy(tableSource, 0, tableChars, 0, tableLength);
            keyChars[0] ^= mask;
            tableChars[2] += (char) shift;
            int outputLength = inputChars.length;
            char[] output = new char[outputLength];
            state.index = 0;
            while (state.index < outputLength) {
                int step = decryptParity + 65;
                decryptCounter = step % 128;
                int stepParity = step % 2;
                Throwable failure;
                round: {
                    int tableIndex;
                    int keyIndex;
                    try {
                        Object[] args = {state};
                        Object method = MethodCache.get(874886523);
                        if (method == null) {
                            method = MethodCache.load((ViewConfiguration.getMaximumFlingVelocity()
                                    >> 16) + 2069, (char) (44656 - TextUtils.lastIndexOf("", '0')), Color.red(0) + 32,
                                    -397560981, false, methodName((short) 0, (short) 0, 2), new Class[]{Object.class});
                        }
                        tableIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] keyArgs = {state};
                        Object keyMethod = MethodCache.get(1806403515);
                        if (keyMethod == null) {
                            int offset = ExpandableListView.getPackedPositionChild(0L) + 3096;
                            char seed = (char) (14367 - ExpandableListView.getPackedPositionGroup(0L));
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            keyMethod = MethodCache.load(offset, seed,
                                    19 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                    -1211924053, false, methodName((short) 0, (short) 0, 1), new Class[]{Object.class});
                        }
                        keyIndex = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break round;
                    }
                    int product = keyChars[state.index % 4] * 32718;
                    char tableChar = tableChars[tableIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = product;
                        args[0] = state;
                        Object method = MethodCache.get(1695612280);
                        if (method == null) {
                            int offset = 1428 - (ViewConfiguration.getEdgeSlop() >> 16);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            method = MethodCache.load(offset,
                                    (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                    29 - TextUtils.lastIndexOf("", '0', 0), -1183253656, false,
                                    methodName((short) 0, (short) 0, 0), new Class[]{Object.class, int.class, int.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break round;
                    }
                    int keyProduct = keyChars[keyIndex] * 32718;
                    char nextChar = tableChars[tableIndex];
                    char mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) nextChar;
                        args[0] = keyProduct;
                        Object method = MethodCache.get(814479823);
                        if (method == null) {
                            method = MethodCache.load(2774
                                    - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                    (char) (13060 - TextUtils.indexOf("", "")), 24 - TextUtils.lastIndexOf("", '0', 0),
                                    -320602145, false, methodName((short) 0, (short) 0, 51), new Class[]{int.class, int.class});
                        }
                        mixed = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break round;
                    }
                    tableChars[keyIndex] = mixed;
                    keyChars[keyIndex] = state.value;
                    output[state.index] = (char) (int) (inputChars[state.index] ^ keyChars[keyIndex]
                            ^ (xorKeyLong ^ 0x1a723e21867d3d47L)
                            ^ (int) (xorKeyInt ^ 0x1a723e21867d3d47L)
                            ^ (char) (int) (xorKeyChar ^ 0x1a723e21867d3d47L));
                    state.index++;
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            result[0] = new String(output);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void verifyCertificate(X509Certificate x509Certificate) {
        int zero = 2 % 2;
        int next = flowParity + 13;
        flowCounter = next % 128;
        int parity = next % 2;
        CertificateChainValidator.validate(x509Certificate, this.parameters.getCertificates());
        byte[] signedBytes = buildSignedBytes(this.parameters.getEncoded(), this.data.getEncoded());
        SignatureAlgorithm algorithm = this.parameters.getAlgorithm();
        boolean verified;
        try {
            verified = algorithm.verify(this.id.getBytes(), signedBytes,
                    this.parameters.getCertificates().get(0).getPublicKey());
        } catch (GeneralSecurityException ex) {
            throw ErrorCode.CRYPTO_FAILURE.createSecurityException();
        }
        if (verified) {
            int step = flowParity + 89;
            flowCounter = step % 128;
            int stepParity = step % 2;
            return;
        }
        int step = flowCounter + 15;
        flowParity = step % 128;
        int stepParity = step % 2;
        throw ErrorCode.CRYPTO_FAILURE.createException();
    }

    public final void clear() {
        int zero = 2 % 2;
        int next = flowCounter + 45;
        flowParity = next % 128;
        int parity = next % 2;
        Clearable parameters = this.parameters;
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        if (parameters != null) {
            parameters.clear();
            this.parameters = null;
            int step = flowCounter + 59;
            flowParity = step % 128;
            int stepParity = step % 2;
        }
        Clearable data = this.data;
        if (data != null) {
            data.clear();
            this.data = null;
            int step = flowCounter + 7;
            flowParity = step % 128;
            int stepParity = step % 2;
        }
        Clearable id = this.id;
        if (id != null) {
            int step = flowCounter + 29;
            flowParity = step % 128;
            int stepParity = step % 2;
            id.clear();
            this.id = null;
        }
    }

    public final JwsPayload getData() {
        int zero = 2 % 2;
        int counter = flowCounter;
        int next = counter + 103;
        flowParity = next % 128;
        int parity = next % 2;
        JwsPayload data = this.data;
        int step = counter + 69;
        flowParity = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return data;
    }

    private static byte[] buildSignedBytes(String s, String s2) {
        int zero = 2 % 2;
        StringBuilder sb = new StringBuilder().append(s);
        int shift = TextUtils.indexOf("", '0', 0) - 227800874;
        char mask = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 37356);
        Object[] result = new Object[1];
        decrypt("", "", "", shift, mask, result);
        byte[] bytes = sb.append(((String) result[0]).intern()).append(s2).toString()
                .getBytes(Charsets.CHARSET);
        int next = flowCounter + 27;
        flowParity = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return bytes;
    }

    static void initStatics() {
        xorKeyLong = -3595939596270738658L;
        xorKeyInt = -2038612665;
        xorKeyChar = '\u3d47';
    }

    // Rebuilds the name of a reflectively loaded method from nameTable
    private static String methodName(short offset, short start, int base) {
        int position = start * 4 + 4;
        byte[] table = nameTable;
        int doubled = offset * 2;
        int current = 119 - base;
        byte[] chars = new byte[1 - doubled];
        int last = 0 - doubled;
        int index = -1;
        if (table == null) {
            current = position++ + -current;
        }
        while (true) {
            index++;
            chars[index] = (byte) current;
            if (index == last) {
                return new String(chars, 0);
            }
            byte delta = table[position];
            position++;
            current += -delta;
        }
    }

    static void initTable() {
        nameTable = new byte[]{};
        nameSeed = 57;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
