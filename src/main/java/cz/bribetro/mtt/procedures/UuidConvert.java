/*
 * Converts between a hyphenated hex UUID and the four-int array text "[I;a,b,c,d]", choosing the
 * direction by whether the input contains "[". Failures come back as an empty string, not an
 * exception.
 */
package cz.bribetro.mtt.procedures;

public class UuidConvert {
    public static String core(String uuid) {
        if (uuid == null) {
            return "";
        }

        if (uuid.contains("[")) {
            // MINECRAFT INT ARRAY > UUID
            return minecraftToUuid(uuid);
        } else {
            // UUID > MINECRAFT INT ARRAY
            return uuidToMinecraft(uuid);
        }
    }

    /**
     * Strips "[I;" and "]" and requires exactly four comma parts; unparsable parts become 0. Each
     * int is made unsigned before packing, so "[I;1,2,3,4]" gives
     * "00000001-0000-0002-0000-000300000004".
     */
    private static String minecraftToUuid(String minecraftStr) {
        String[] parts = minecraftStr.replace("[I;", "").replace("]", "").split(",");

        if (parts.length != 4) {
            return "";
        }

        long int1 = adjustNegative(parseInt(parts[0]));
        long int2 = adjustNegative(parseInt(parts[1]));
        long int3 = adjustNegative(parseInt(parts[2]));
        long int4 = adjustNegative(parseInt(parts[3]));

        long high = (int1 << 32) | int2;
        long low = (int3 << 32) | int4;

        return String.format("%08x-%04x-%04x-%04x-%012x", (high >>> 32), (high >>> 16) & 0xFFFF, high & 0xFFFF, (low >>> 48), low & 0xFFFFFFFFFFFFL);
    }

    /**
     * Drops dashes, then reads the first 16 hex digits as the high half and the rest as the low
     * half. Fewer digits, an empty low half or non-hex text throw, which yields an empty string.
     */
    private static String uuidToMinecraft(String uuidStr) {
        try {
            String hex = uuidStr.replace("-", "");

            long high = Long.parseUnsignedLong(hex.substring(0, 16), 16);
            long low = Long.parseUnsignedLong(hex.substring(16), 16);

            long int1 = high >>> 32;
            long int2 = high & 0xFFFFFFFFL;
            long int3 = low >>> 32;
            long int4 = low & 0xFFFFFFFFL;

            return String.format("[I;%d,%d,%d,%d]", adjustNegativeBack(int1), adjustNegativeBack(int2), adjustNegativeBack(int3), adjustNegativeBack(int4));
        } catch (Exception e) {
            return "";
        }
    }

    private static long adjustNegative(long num) {
        // Maps a signed int to its unsigned value, so -1 becomes 4294967295.
        return (num < 0) ? num + 4294967296L : num;
    }

    private static int adjustNegativeBack(long num) {
        // Reverses adjustNegative: 4294967295 becomes -1, and 2147483647 stays as is.
        return (num >= 2147483648L) ? (int) (num - 4294967296L) : (int) num;
    }

    private static long parseInt(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
