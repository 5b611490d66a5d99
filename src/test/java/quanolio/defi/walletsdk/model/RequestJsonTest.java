/*
 * Builds one AddGuardianRequest, writes it as a JSON tree with a default Gson and reads it back.
 * Along the way it checks a string field, a BigInteger written as a JSON number, the absence of a
 * field never set, and equality after the round trip.
 */
package quanolio.defi.walletsdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.math.BigInteger;
import org.junit.Test;
import quanolio.defi.walletsdk.model.request.guardian.AddGuardianRequest;

/** The request models travel to the backend as JSON through Gson, as Retrofit's Gson converter writes them. */
public class RequestJsonTest {
    private final Gson gson = new Gson();

    @Test
    public void addGuardianRequestRoundTripsThroughGson() {
        AddGuardianRequest sent = AddGuardianRequest.builder()
                .wallet("0x1111111111111111111111111111111111111111")
                .guardian("0x2222222222222222222222222222222222222222")
                .guardianName("Alice").groupId(1L).network("ETHEREUM")
                .nonce(BigInteger.valueOf(7)).gasLimit(new BigInteger("210000"))
                .build();
        JsonObject json = gson.toJsonTree(sent).getAsJsonObject();
        assertEquals("0x2222222222222222222222222222222222222222", json.get("guardian").getAsString());
        // gasLimit is a BigInteger, which Gson writes as a JSON number, so getAsInt reads 210000
        // directly.
        assertEquals(210000, json.get("gasLimit").getAsInt());
        // Gson by default skips null fields, so ens, never given to the builder, gets no key at
        // all.
        assertFalse("fields never set stay out of the JSON", json.has("ens"));

        AddGuardianRequest received = gson.fromJson(json, AddGuardianRequest.class);
        // This equality holds only if AddGuardianRequest compares by value.
        assertEquals(sent, received);
    }

}
