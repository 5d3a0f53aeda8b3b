/*
 * Describes the single unary IssueToken call of AuthService, with protobuf marshallers for its
 * request and response, and the service descriptor that lists it. Each descriptor is built on
 * first use and kept in a volatile static field. getServiceDescriptor calls getIssueTokenMethod,
 * so asking for the service also builds the method.
 */
package org.jetbrains.idea.artifact.search.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Method and service descriptors of AuthService, read by AuthServiceGrpcKt. Holds only static
 * members.
 */
@io.grpc.stub.annotations.GrpcGenerated
public final class AuthServiceGrpc {

  private AuthServiceGrpc() {}

  public static final java.lang.String SERVICE_NAME = "org.jetbrains.idea.artifact.search.v1.AuthService";

  /**
   * The field is volatile so that a thread reading it without the lock sees a fully built
   * descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<App.IssueTokenRequest,
      App.IssueTokenResponse> getIssueTokenMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "IssueToken",
      requestType = App.IssueTokenRequest.class,
      responseType = App.IssueTokenResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<App.IssueTokenRequest,
      App.IssueTokenResponse> getIssueTokenMethod() {
    // Same lazy, double-checked initialisation as ArtifactsIndexServiceGrpc.
    io.grpc.MethodDescriptor<App.IssueTokenRequest, App.IssueTokenResponse> getIssueTokenMethod;
    // The unlocked read keeps later calls cheap; the second read, under the class lock, stops two
    // threads that both saw null from building two descriptors.
    if ((getIssueTokenMethod = AuthServiceGrpc.getIssueTokenMethod) == null) {
      synchronized (AuthServiceGrpc.class) {
        if ((getIssueTokenMethod = AuthServiceGrpc.getIssueTokenMethod) == null) {
          // The full name comes out as SERVICE_NAME/IssueToken, the same string as in the
          // annotation above; the field is assigned only after build returns.
          AuthServiceGrpc.getIssueTokenMethod = getIssueTokenMethod =
              io.grpc.MethodDescriptor.<App.IssueTokenRequest, App.IssueTokenResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "IssueToken"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  App.IssueTokenRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  App.IssueTokenResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getIssueTokenMethod;
  }

  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (AuthServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // ServiceDescriptor requires the service part of each method's full name to equal
          // SERVICE_NAME, which the IssueToken descriptor satisfies.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getIssueTokenMethod())
              .build();
        }
      }
    }
    return result;
  }
}
