/*
 * Reads and writes JSON integers. deserialize turns the lexer's current token into an Integer, or
 * into an AtomicInteger when that type is requested. writeValue prints a Number as a long or an
 * int, and adds a B or S suffix for Byte and Short when class names are written. One shared
 * instance is kept in the static field.
 */
package com.walletconnect;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicInteger;

public class IntegerCodec implements ValueWriter, ObjectDeserializer {
    public static IntegerCodec instance = new IntegerCodec();

    @Override
    public int getFastMatchToken() {
        // Token 2 is also the token that deserialize reads directly through intValue.
        return 2;
    }

    @Override
    public <T> T deserialize(JsonParser2 parser, Type type, Object fieldName) {
        JsonLexer lexer = parser.lexer;

        int token = lexer.token();
        // Token 8 yields null without building a value, but the lexer still advances so that the
        // next element can be read.
        if (token == 8) {
            lexer.nextToken(16);
            return null;
        }

        Integer intObj;
        try {
            if (token == 2) {
                int value = lexer.intValue();
                lexer.nextToken(16);
                intObj = value;
            } else if (token == 3) {
                intObj = TypeConverter.decimalToInteger(lexer.decimalValue());
                lexer.nextToken(16);
            } else if (token == 12) {
                // An object token is parsed into a map, and the whole map is handed to
                // castToInteger.
                JsonObjectMap buffer = new JsonObjectMap(true);
                parser.parseObject(buffer);
                intObj = TypeConverter.castToInteger(buffer);
            } else {
                Object value = parser.parse();
                intObj = TypeConverter.castToInteger(value);
            }
        } catch (Exception e) {
            // Any failure while reading or converting is wrapped in JsonParseException, with the
            // field name when one is given, so callers see one exception type.
            String message = fieldName != null ? "parseInt error, field : " + fieldName : "parseInt error";
            throw new JsonParseException(message, e);
        }

        if (type == AtomicInteger.class) {
            return (T) new AtomicInteger(intObj);
        }
        return (T) intObj;
    }

    @Override
    public void writeValue(JsonWriter2 serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        JsonOutput out = serializer.out;

        Number number = (Number) object;
        if (number == null) {
            out.writeNull(WriterFeature.WriteNullNumberAsZero);
            return;
        }
        if (object instanceof Long) {
            out.writeLong(number.longValue());
        } else {
            out.writeInt(number.intValue());
        }

        // 写入类型后缀以便还原 Byte / Short
        if (out.isEnabled(WriterFeature.WriteClassName)) {
            Class<?> clazz = number.getClass();
            if (clazz == Byte.class) {
                out.write('B');
            } else if (clazz == Short.class) {
                out.write('S');
            }
        }
    }

}
