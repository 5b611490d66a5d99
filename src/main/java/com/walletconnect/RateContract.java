/*
 * Wraps a deployed lending contract in a web3j Contract so its two read-only rate getters can be
 * called. load builds the wrapper, and lendingRate and borrowRate both go through rate, which
 * makes the eth_call.
 */
package com.walletconnect;

import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.crypto.Credentials;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.RemoteFunctionCall;
import org.web3j.tx.Contract;

import java.math.BigInteger;
import java.util.Collections;

/**
 * The lending market contract Web3Manager reads its rates from: the per-block lending and
 * borrowing rates, scaled by 1e18, through eth_call.
 */
public class RateContract extends Contract {
    public static final String BINARY = "";

    protected RateContract(String contractAddress, Web3j web3j, Credentials credentials, BigInteger gasPrice, BigInteger gasLimit) {
        super(BINARY, contractAddress, web3j, credentials, gasPrice, gasLimit);
    }

    public static RateContract load(String contractAddress, Web3j web3j, Credentials credentials, BigInteger gasPrice, BigInteger gasLimit) {
        return new RateContract(contractAddress, web3j, credentials, gasPrice, gasLimit);
    }

    public RemoteFunctionCall<BigInteger> lendingRate() {
        return rate("lendingRate");
    }

    public RemoteFunctionCall<BigInteger> borrowRate() {
        return rate("borrowRate");
    }

    /**
     * Encodes a call with no arguments that expects one uint256 back. The name must match the
     * contract's function exactly, because the selector is hashed from the name and its empty
     * parameter list.
     */
    public final RemoteFunctionCall<BigInteger> rate(String name) {
        Function function = new Function(name, Collections.<Type>emptyList(),
                Collections.<TypeReference<?>>singletonList(new TypeReference<Uint256>() {
                }));
        // The call runs as eth_call only when the returned RemoteFunctionCall is sent, and the
        // uint256 comes back as a BigInteger.
        return executeRemoteCallSingleValueReturn(function, BigInteger.class);
    }
}
