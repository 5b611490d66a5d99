/*
 * Builds a directory request whose path names a set of relays, and hands the reply body to the
 * shared DirectoryRequest parser.
 */
package com.walletconnect;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ServerDescriptorRequest extends DirectoryRequest<SessionDelegate> {

  public final List<EventHandler> relays;

  public ServerDescriptorRequest(Collection<EventHandler> relays) {
    // Copied into a new list, so later changes to the caller's collection do not alter the path.
    this.relays = new ArrayList<>(relays);
  }

  @Override
  public DirectoryResponse<SessionDelegate> parseResponse(ByteBuffer messageBody) {
    return DirectoryRequest.Parser.parse(messageBody, true);
  }

  @Override
  public String getPath() {
    return "/tor/server/d/" + joinedRelays();
  }

  private void appendRelay(StringBuilder builder, EventHandler relay) {
    // A plus sign goes before every relay except the first: relays A and B give
    // "/tor/server/d/A+B", and no relays leave the path ending in a slash.
    if (builder.length() > 0) builder.append("+");
    builder.append(relay.toString());
  }

  private String joinedRelays() {
    StringBuilder builder = new StringBuilder();
    for (EventHandler relay : relays) {
      appendRelay(builder, relay);
    }

    return builder.toString();
  }
}
