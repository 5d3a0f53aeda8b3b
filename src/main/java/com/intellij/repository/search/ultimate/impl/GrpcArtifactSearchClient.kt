package com.intellij.repository.search.ultimate.impl

/**
 * Netty system property name; when true, the shaded Netty does not use OpenSSL.
 */
private val NO_OPENSSL_PROPERTY: String = "io.grpc.netty.shaded.io.netty.handler.ssl.noOpenSsl"
