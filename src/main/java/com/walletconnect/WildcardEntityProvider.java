/*
 * Declares a JAX-RS provider whose annotations register it as both an entity reader and an entity
 * writer for every media type. It keeps two class lists, readableTypes and writableTypes, and
 * creates an EntityMapper when constructed. The charset, type provider and parser fields are
 * deprecated and start as UTF-8 and two empty arrays.
 */
package com.walletconnect;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

import javax.ws.rs.Consumes;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

@Consumes("*/*")
@Produces("*/*")
@Provider
public class WildcardEntityProvider implements MessageBodyReader<Object>, MessageBodyWriter<Object> {
    public final static Class<?>[] readableTypes = {InputStream.class, Reader.class};
    public final static Class<?>[] writableTypes = {InputStream.class, OutputStream.class, Writer.class, StreamingOutput.class, Response.class};

    public EntityMapper mapper;

    @Deprecated
    public Charset charset = Charset.forName("UTF-8");
    @Deprecated
    public TypeProvider[] typeProviders = new TypeProvider[0];
    @Deprecated
    public EntityParser[] parsers = new EntityParser[0];
    /**
     * Starts as null, unlike the empty arrays above, so code reading it must check for null first.
     */
    public Class<?>[] genericTypes = null;

    public WildcardEntityProvider() {
        this.mapper = new EntityMapper();
    }


}
