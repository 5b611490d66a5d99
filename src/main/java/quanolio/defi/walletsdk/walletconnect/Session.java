/*
 * Holds the immutable value types of a WalletConnect v1 session under one holder that is never
 * instantiated. PeerMeta and PeerData describe the connecting dapp. Each MethodCall subclass is
 * one kind of call and carries the JSON-RPC id it arrived with, and WalletConnectCallBack has a
 * method for each of the six kinds. Every field is final and set once in its constructor without
 * checks, so nulls pass through unchanged.
 */
package quanolio.defi.walletsdk.walletconnect;

import java.util.List;

/**
 * The WalletConnect v1 session's types: the peer's description and the calls a session carries
 * (JSON-RPC requests from the dapp, and responses).
 */
public final class Session {

    /**
     * The constructor is private so the holder itself is never created; only its nested types are
     * used.
     */
    private Session() {
    }

    /**
     * Describes how a peer presents itself. The icons list is stored as the caller passed it, so
     * later changes to that list show through getIcons.
     */
    public static class PeerMeta {
        private final String url;
        private final String name;
        private final String description;
        private final List<String> icons;

        public PeerMeta(String url, String name, String description, List<String> icons) {
            this.url = url;
            this.name = name;
            this.description = description;
            this.icons = icons;
        }

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public List<String> getIcons() {
            return icons;
        }
    }

    /**
     * Pairs the peer's own id with its description; meta can be null because nothing checks it.
     */
    public static class PeerData {
        private final String id;
        private final PeerMeta meta;

        public PeerData(String id, PeerMeta meta) {
            this.id = id;
            this.meta = meta;
        }

        public String getId() {
            return id;
        }

        public PeerMeta getMeta() {
            return meta;
        }
    }

    /**
     * The id is the JSON-RPC id of the message; a reply to a call has to carry the same id so the
     * other side can match them.
     */
    public abstract static class MethodCall {
        private final long id;

        /**
         * The constructor is package-private, so only classes in this package can extend
         * MethodCall.
         */
        MethodCall(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }

        /** wc_sessionRequest: a dapp asks to connect. */
        public static class SessionRequest extends MethodCall {
            private final PeerData peer;

            public SessionRequest(long id, PeerData peer) {
                super(id);
                this.peer = peer;
            }

            public PeerData getPeer() {
                return peer;
            }
        }

        /** wc_sessionUpdate: approved false ends the session. */
        public static class SessionUpdate extends MethodCall {
            private final boolean approved;
            /**
             * The chain id is a boxed Long so an update without one holds null; unboxing it
             * without a check throws NullPointerException.
             */
            private final Long chainId;
            private final List<String> accounts;

            public SessionUpdate(long id, boolean approved, Long chainId, List<String> accounts) {
                super(id);
                this.approved = approved;
                this.chainId = chainId;
                this.accounts = accounts;
            }

            public boolean getApproved() {
                return approved;
            }

            public Long getChainId() {
                return chainId;
            }

            public List<String> getAccounts() {
                return accounts;
            }
        }

        /** eth_sendTransaction; amounts are hex strings as the dapp sent them. */
        public static class SendTransaction extends MethodCall {
            /**
             * All seven fields stay the dapp's strings, for example value "0x10" for 16 wei, so
             * callers must parse them before use.
             */
            private final String from;
            private final String to;
            private final String nonce;
            private final String gasPrice;
            private final String gasLimit;
            private final String value;
            private final String data;

            public SendTransaction(long id, String from, String to, String nonce, String gasPrice, String gasLimit, String value, String data) {
                super(id);
                this.from = from;
                this.to = to;
                this.nonce = nonce;
                this.gasPrice = gasPrice;
                this.gasLimit = gasLimit;
                this.value = value;
                this.data = data;
            }

            public String getFrom() {
                return from;
            }

            public String getTo() {
                return to;
            }

            public String getNonce() {
                return nonce;
            }

            public String getGasPrice() {
                return gasPrice;
            }

            public String getGasLimit() {
                return gasLimit;
            }

            public String getValue() {
                return value;
            }

            public String getData() {
                return data;
            }
        }

        /** eth_sign: the address and the message. */
        public static class SignMessage extends MethodCall {
            private final String address;
            private final String message;

            public SignMessage(long id, String address, String message) {
                super(id);
                this.address = address;
                this.message = message;
            }

            public String getAddress() {
                return address;
            }

            public String getMessage() {
                return message;
            }
        }

        /** Any other method (personal_sign, eth_signTypedData...) with its raw parameters. */
        public static class Custom extends MethodCall {
            private final String method;
            /**
             * The params stay generic objects in the order the dapp sent them, so handlers cast
             * each element per method, for example personal_sign's message at index 0.
             */
            private final List<Object> params;

            public Custom(long id, String method, List<Object> params) {
                super(id);
                this.method = method;
                this.params = params;
            }

            public String getMethod() {
                return method;
            }

            public List<Object> getParams() {
                return params;
            }
        }

        /** A response to one of the wallet's own requests. */
        public static class Response extends MethodCall {
            /**
             * The result is any JSON value held as an Object; the constructor accepts any
             * combination of result and error, including both null.
             */
            private final Object result;
            private final String error;

            public Response(long id, Object result, String error) {
                super(id);
                this.result = result;
                this.error = error;
            }

            public Object getResult() {
                return result;
            }

            public String getError() {
                return error;
            }
        }
    }
}
