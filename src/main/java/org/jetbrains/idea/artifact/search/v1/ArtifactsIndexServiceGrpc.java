/*
 * Defines the client and server bindings for an artifact-search gRPC service with five unary calls
 * (groups, artifacts, versions, coordinates, Gradle plugins), all using protobuf messages from
 * App. Each call has a lazily built, cached MethodDescriptor that both sides share. Client stubs
 * hand that descriptor to ClientCalls to start a call. On the server, bindService pairs each
 * descriptor with a MethodHandlers object that uses an integer id to route the request to an
 * AsyncService implementation. getServiceDescriptor gathers all five descriptors and a protobuf
 * schema supplier into one ServiceDescriptor, and every descriptor is created on first use under
 * the class lock, so callers may use the getters in any order.
 */
package org.jetbrains.idea.artifact.search.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;

@io.grpc.stub.annotations.GrpcGenerated
public final class ArtifactsIndexServiceGrpc {

  /**
   * Private constructor: the class is only a holder for static members and nested types, so it is
   * never instantiated.
   */
  private ArtifactsIndexServiceGrpc() {}

  /**
   * Joined with a method name as "service/method" to form each call's full name, e.g.
   * ".../ArtifactsIndexService/SearchGroups", which is the path the server routes on; changing it
   * changes the path of all five calls at once.
   */
  public static final java.lang.String SERVICE_NAME = "org.jetbrains.idea.artifact.search.v1.ArtifactsIndexService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<App.SearchGroupsRequest,
      App.GroupsResponse> getSearchGroupsMethod;

  /**
   * Returns the one shared descriptor for SearchGroups, built on first use by double-checked
   * locking; the field is volatile so a descriptor published by one thread is seen fully built by
   * the others.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SearchGroups",
      requestType = App.SearchGroupsRequest.class,
      responseType = App.GroupsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<App.SearchGroupsRequest,
      App.GroupsResponse> getSearchGroupsMethod() {
    // Local copy so the volatile field is read once on the fast path and the method returns the
    // same instance it checked.
    io.grpc.MethodDescriptor<App.SearchGroupsRequest, App.GroupsResponse> getSearchGroupsMethod;
    // Unlocked first check: once the descriptor exists, callers return without taking the class
    // lock.
    if ((getSearchGroupsMethod = ArtifactsIndexServiceGrpc.getSearchGroupsMethod) == null) {
      // Synchronizes on the class object, the same monitor used by the other descriptor getters
      // and getServiceDescriptor, so at most one of them initializes at a time.
      synchronized (ArtifactsIndexServiceGrpc.class) {
        // Second check inside the lock, because another thread may have built the descriptor while
        // this one waited; without it two different instances could be published.
        if ((getSearchGroupsMethod = ArtifactsIndexServiceGrpc.getSearchGroupsMethod) == null) {
          // Writes the field and the local in one expression. The builder marks the call UNARY,
          // names it "<SERVICE_NAME>/SearchGroups", enables local tracing sampling, and takes
          // protobuf marshallers from the messages' default instances to turn them into bytes and
          // back. It also attaches a schema supplier so reflection can find the proto method.
          ArtifactsIndexServiceGrpc.getSearchGroupsMethod = getSearchGroupsMethod =
              io.grpc.MethodDescriptor.<App.SearchGroupsRequest, App.GroupsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SearchGroups"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  App.SearchGroupsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  App.GroupsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ArtifactsIndexServiceMethodDescriptorSupplier("SearchGroups"))
              .build();
        }
      }
    }
    // Returns the local rather than re-reading the volatile field.
    return getSearchGroupsMethod;
  }

  /**
   * Cached descriptor for SearchArtifacts, filled by the getter below with the same double-checked
   * pattern as SearchGroups.
   */
  private static volatile io.grpc.MethodDescriptor<App.SearchArtifactsRequest,
      App.ArtifactsResponse> getSearchArtifactsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SearchArtifacts",
      requestType = App.SearchArtifactsRequest.class,
      responseType = App.ArtifactsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<App.SearchArtifactsRequest,
      App.ArtifactsResponse> getSearchArtifactsMethod() {
    // Same lock, recheck and single-publication steps as getSearchGroupsMethod; only the message
    // types and the method name "SearchArtifacts" differ.
    io.grpc.MethodDescriptor<App.SearchArtifactsRequest, App.ArtifactsResponse> getSearchArtifactsMethod;
    if ((getSearchArtifactsMethod = ArtifactsIndexServiceGrpc.getSearchArtifactsMethod) == null) {
      synchronized (ArtifactsIndexServiceGrpc.class) {
        if ((getSearchArtifactsMethod = ArtifactsIndexServiceGrpc.getSearchArtifactsMethod) == null) {
          ArtifactsIndexServiceGrpc.getSearchArtifactsMethod = getSearchArtifactsMethod =
              io.grpc.MethodDescriptor.<App.SearchArtifactsRequest, App.ArtifactsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SearchArtifacts"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  App.SearchArtifactsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  App.ArtifactsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ArtifactsIndexServiceMethodDescriptorSupplier("SearchArtifacts"))
              .build();
        }
      }
    }
    return getSearchArtifactsMethod;
  }

  /**
   * Cached descriptor for SearchVersions, pairing SearchVersionsRequest with VersionsResponse.
   */
  private static volatile io.grpc.MethodDescriptor<App.SearchVersionsRequest,
      App.VersionsResponse> getSearchVersionsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SearchVersions",
      requestType = App.SearchVersionsRequest.class,
      responseType = App.VersionsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<App.SearchVersionsRequest,
      App.VersionsResponse> getSearchVersionsMethod() {
    // Built once under the class lock with the full name "<SERVICE_NAME>/SearchVersions" and
    // protobuf marshallers for its two message types.
    io.grpc.MethodDescriptor<App.SearchVersionsRequest, App.VersionsResponse> getSearchVersionsMethod;
    if ((getSearchVersionsMethod = ArtifactsIndexServiceGrpc.getSearchVersionsMethod) == null) {
      synchronized (ArtifactsIndexServiceGrpc.class) {
        if ((getSearchVersionsMethod = ArtifactsIndexServiceGrpc.getSearchVersionsMethod) == null) {
          ArtifactsIndexServiceGrpc.getSearchVersionsMethod = getSearchVersionsMethod =
              io.grpc.MethodDescriptor.<App.SearchVersionsRequest, App.VersionsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SearchVersions"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  App.SearchVersionsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  App.VersionsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ArtifactsIndexServiceMethodDescriptorSupplier("SearchVersions"))
              .build();
        }
      }
    }
    return getSearchVersionsMethod;
  }

  /**
   * Cached descriptor for SearchCoordinates, pairing SearchCoordinatesRequest with
   * CoordinatesResponse.
   */
  private static volatile io.grpc.MethodDescriptor<App.SearchCoordinatesRequest,
      App.CoordinatesResponse> getSearchCoordinatesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SearchCoordinates",
      requestType = App.SearchCoordinatesRequest.class,
      responseType = App.CoordinatesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<App.SearchCoordinatesRequest,
      App.CoordinatesResponse> getSearchCoordinatesMethod() {
    // Same lazy initialization as the other getters; the schema supplier resolves the proto method
    // named "SearchCoordinates".
    io.grpc.MethodDescriptor<App.SearchCoordinatesRequest, App.CoordinatesResponse> getSearchCoordinatesMethod;
    if ((getSearchCoordinatesMethod = ArtifactsIndexServiceGrpc.getSearchCoordinatesMethod) == null) {
      synchronized (ArtifactsIndexServiceGrpc.class) {
        if ((getSearchCoordinatesMethod = ArtifactsIndexServiceGrpc.getSearchCoordinatesMethod) == null) {
          ArtifactsIndexServiceGrpc.getSearchCoordinatesMethod = getSearchCoordinatesMethod =
              io.grpc.MethodDescriptor.<App.SearchCoordinatesRequest, App.CoordinatesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SearchCoordinates"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  App.SearchCoordinatesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  App.CoordinatesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ArtifactsIndexServiceMethodDescriptorSupplier("SearchCoordinates"))
              .build();
        }
      }
    }
    return getSearchCoordinatesMethod;
  }

  /**
   * Cached descriptor for SearchGradlePlugins, pairing SearchGradlePluginsRequest with
   * GradlePluginsResponse.
   */
  private static volatile io.grpc.MethodDescriptor<App.SearchGradlePluginsRequest,
      App.GradlePluginsResponse> getSearchGradlePluginsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SearchGradlePlugins",
      requestType = App.SearchGradlePluginsRequest.class,
      responseType = App.GradlePluginsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<App.SearchGradlePluginsRequest,
      App.GradlePluginsResponse> getSearchGradlePluginsMethod() {
    // Same double-checked build; this is the fifth and last descriptor that getServiceDescriptor
    // and bindService register.
    io.grpc.MethodDescriptor<App.SearchGradlePluginsRequest, App.GradlePluginsResponse> getSearchGradlePluginsMethod;
    if ((getSearchGradlePluginsMethod = ArtifactsIndexServiceGrpc.getSearchGradlePluginsMethod) == null) {
      synchronized (ArtifactsIndexServiceGrpc.class) {
        if ((getSearchGradlePluginsMethod = ArtifactsIndexServiceGrpc.getSearchGradlePluginsMethod) == null) {
          ArtifactsIndexServiceGrpc.getSearchGradlePluginsMethod = getSearchGradlePluginsMethod =
              io.grpc.MethodDescriptor.<App.SearchGradlePluginsRequest, App.GradlePluginsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SearchGradlePlugins"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  App.SearchGradlePluginsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  App.GradlePluginsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ArtifactsIndexServiceMethodDescriptorSupplier("SearchGradlePlugins"))
              .build();
        }
      }
    }
    return getSearchGradlePluginsMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ArtifactsIndexServiceStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub calls this factory to create the stub with default CallOptions; the
    // factory is needed because the stub constructor is private.
    io.grpc.stub.AbstractStub.StubFactory<ArtifactsIndexServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ArtifactsIndexServiceStub>() {
        @java.lang.Override
        public ArtifactsIndexServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ArtifactsIndexServiceStub(channel, callOptions);
        }
      };
    return ArtifactsIndexServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ArtifactsIndexServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory approach as newStub, producing the blocking stub bound to the given channel.
    io.grpc.stub.AbstractStub.StubFactory<ArtifactsIndexServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ArtifactsIndexServiceBlockingStub>() {
        @java.lang.Override
        public ArtifactsIndexServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ArtifactsIndexServiceBlockingStub(channel, callOptions);
        }
      };
    return ArtifactsIndexServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ArtifactsIndexServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory approach, producing the stub whose calls return ListenableFuture.
    io.grpc.stub.AbstractStub.StubFactory<ArtifactsIndexServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ArtifactsIndexServiceFutureStub>() {
        @java.lang.Override
        public ArtifactsIndexServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ArtifactsIndexServiceFutureStub(channel, callOptions);
        }
      };
    return ArtifactsIndexServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side contract. Each default method answers with UNIMPLEMENTED, so an implementation
   * overrides only the calls it supports and the rest fail cleanly instead of hanging.
   */
  public interface AsyncService {

    default void searchGroups(App.SearchGroupsRequest request,
        io.grpc.stub.StreamObserver<App.GroupsResponse> responseObserver) {
      // Completes the call on responseObserver with an UNIMPLEMENTED status naming the
      // SearchGroups method; the request is ignored.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSearchGroupsMethod(), responseObserver);
    }

    default void searchArtifacts(App.SearchArtifactsRequest request,
        io.grpc.stub.StreamObserver<App.ArtifactsResponse> responseObserver) {
      // Default SearchArtifacts handler: UNIMPLEMENTED until overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSearchArtifactsMethod(), responseObserver);
    }

    default void searchVersions(App.SearchVersionsRequest request,
        io.grpc.stub.StreamObserver<App.VersionsResponse> responseObserver) {
      // Default SearchVersions handler: UNIMPLEMENTED until overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSearchVersionsMethod(), responseObserver);
    }

    default void searchCoordinates(App.SearchCoordinatesRequest request,
        io.grpc.stub.StreamObserver<App.CoordinatesResponse> responseObserver) {
      // Default SearchCoordinates handler: UNIMPLEMENTED until overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSearchCoordinatesMethod(), responseObserver);
    }

    default void searchGradlePlugins(App.SearchGradlePluginsRequest request,
        io.grpc.stub.StreamObserver<App.GradlePluginsResponse> responseObserver) {
      // Default SearchGradlePlugins handler: UNIMPLEMENTED until overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSearchGradlePluginsMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service ArtifactsIndexService.
   */
  public static abstract class ArtifactsIndexServiceImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Final so subclasses cannot change how the service is registered; it passes this object to
     * the static bindService as the AsyncService that receives requests.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return ArtifactsIndexServiceGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service ArtifactsIndexService.
   */
  public static final class ArtifactsIndexServiceStub
      extends io.grpc.stub.AbstractAsyncStub<ArtifactsIndexServiceStub> {
    /**
     * Private: instances come only from newStub or from build when options change.
     */
    private ArtifactsIndexServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub's withDeadline, withInterceptors and similar methods call build to make a copy
     * with new CallOptions, keeping this concrete stub type.
     */
    @java.lang.Override
    protected ArtifactsIndexServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ArtifactsIndexServiceStub(channel, callOptions);
    }

    public void searchGroups(App.SearchGroupsRequest request,
        io.grpc.stub.StreamObserver<App.GroupsResponse> responseObserver) {
      // Creates a fresh ClientCall for each invocation using this stub's CallOptions and returns
      // at once; the single response, or an error, is delivered later to responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSearchGroupsMethod(), getCallOptions()), request, responseObserver);
    }

    public void searchArtifacts(App.SearchArtifactsRequest request,
        io.grpc.stub.StreamObserver<App.ArtifactsResponse> responseObserver) {
      // Non-blocking SearchArtifacts: the result or failure arrives on responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSearchArtifactsMethod(), getCallOptions()), request, responseObserver);
    }

    public void searchVersions(App.SearchVersionsRequest request,
        io.grpc.stub.StreamObserver<App.VersionsResponse> responseObserver) {
      // Non-blocking SearchVersions: the result or failure arrives on responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSearchVersionsMethod(), getCallOptions()), request, responseObserver);
    }

    public void searchCoordinates(App.SearchCoordinatesRequest request,
        io.grpc.stub.StreamObserver<App.CoordinatesResponse> responseObserver) {
      // Non-blocking SearchCoordinates: the result or failure arrives on responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSearchCoordinatesMethod(), getCallOptions()), request, responseObserver);
    }

    public void searchGradlePlugins(App.SearchGradlePluginsRequest request,
        io.grpc.stub.StreamObserver<App.GradlePluginsResponse> responseObserver) {
      // Non-blocking SearchGradlePlugins: the result or failure arrives on responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSearchGradlePluginsMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service ArtifactsIndexService.
   */
  public static final class ArtifactsIndexServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<ArtifactsIndexServiceBlockingStub> {
    /**
     * Private for the same reason as the async stub: creation goes through newBlockingStub or
     * build.
     */
    private ArtifactsIndexServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps the blocking type when AbstractStub copies the stub with changed CallOptions.
     */
    @java.lang.Override
    protected ArtifactsIndexServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ArtifactsIndexServiceBlockingStub(channel, callOptions);
    }

    public App.GroupsResponse searchGroups(App.SearchGroupsRequest request) {
      // Blocks the calling thread until the single response arrives; a non-OK status is thrown as
      // a StatusRuntimeException instead of being returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSearchGroupsMethod(), getCallOptions(), request);
    }

    public App.ArtifactsResponse searchArtifacts(App.SearchArtifactsRequest request) {
      // Blocking SearchArtifacts: returns the response or throws on a failed status.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSearchArtifactsMethod(), getCallOptions(), request);
    }

    public App.VersionsResponse searchVersions(App.SearchVersionsRequest request) {
      // Blocking SearchVersions: returns the response or throws on a failed status.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSearchVersionsMethod(), getCallOptions(), request);
    }

    public App.CoordinatesResponse searchCoordinates(App.SearchCoordinatesRequest request) {
      // Blocking SearchCoordinates: returns the response or throws on a failed status.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSearchCoordinatesMethod(), getCallOptions(), request);
    }

    public App.GradlePluginsResponse searchGradlePlugins(App.SearchGradlePluginsRequest request) {
      // Blocking SearchGradlePlugins: returns the response or throws on a failed status.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSearchGradlePluginsMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service ArtifactsIndexService.
   */
  public static final class ArtifactsIndexServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<ArtifactsIndexServiceFutureStub> {
    /**
     * Private: created only through newFutureStub or build.
     */
    private ArtifactsIndexServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps the future-stub type when AbstractStub copies the stub with changed CallOptions.
     */
    @java.lang.Override
    protected ArtifactsIndexServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ArtifactsIndexServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<App.GroupsResponse> searchGroups(
        App.SearchGroupsRequest request) {
      // Starts the call and returns a ListenableFuture that completes with the response or fails
      // with the call's status; cancelling the future cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSearchGroupsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<App.ArtifactsResponse> searchArtifacts(
        App.SearchArtifactsRequest request) {
      // Future-style SearchArtifacts on a new ClientCall for each invocation.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSearchArtifactsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<App.VersionsResponse> searchVersions(
        App.SearchVersionsRequest request) {
      // Future-style SearchVersions on a new ClientCall for each invocation.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSearchVersionsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<App.CoordinatesResponse> searchCoordinates(
        App.SearchCoordinatesRequest request) {
      // Future-style SearchCoordinates on a new ClientCall for each invocation.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSearchCoordinatesMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<App.GradlePluginsResponse> searchGradlePlugins(
        App.SearchGradlePluginsRequest request) {
      // Future-style SearchGradlePlugins on a new ClientCall for each invocation.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSearchGradlePluginsMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids 0 to 4 link bindService to the switch in MethodHandlers.invoke; each must be distinct and
   * match its case, or a request would reach the wrong handler method.
   */
  private static final int METHODID_SEARCH_GROUPS = 0;
  private static final int METHODID_SEARCH_ARTIFACTS = 1;
  private static final int METHODID_SEARCH_VERSIONS = 2;
  private static final int METHODID_SEARCH_COORDINATES = 3;
  private static final int METHODID_SEARCH_GRADLE_PLUGINS = 4;

  /**
   * One handler type serves every call: it keeps the target service and an id, and it implements
   * all four server method shapes, although only the unary shape is registered here.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final AsyncService serviceImpl;
    private final int methodId;

    /**
     * Keeps the service and the id that bindService chose; both are fixed for the handler's
     * lifetime.
     */
    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Routes by id to the matching AsyncService method. The unchecked casts hold because
      // bindService builds each handler with type arguments that match the id's descriptor, e.g.
      // id 0 with SearchGroupsRequest and GroupsResponse.
      switch (methodId) {
        case METHODID_SEARCH_GROUPS:
          serviceImpl.searchGroups((App.SearchGroupsRequest) request,
              (io.grpc.stub.StreamObserver<App.GroupsResponse>) responseObserver);
          break;
        case METHODID_SEARCH_ARTIFACTS:
          serviceImpl.searchArtifacts((App.SearchArtifactsRequest) request,
              (io.grpc.stub.StreamObserver<App.ArtifactsResponse>) responseObserver);
          break;
        case METHODID_SEARCH_VERSIONS:
          serviceImpl.searchVersions((App.SearchVersionsRequest) request,
              (io.grpc.stub.StreamObserver<App.VersionsResponse>) responseObserver);
          break;
        case METHODID_SEARCH_COORDINATES:
          serviceImpl.searchCoordinates((App.SearchCoordinatesRequest) request,
              (io.grpc.stub.StreamObserver<App.CoordinatesResponse>) responseObserver);
          break;
        case METHODID_SEARCH_GRADLE_PLUGINS:
          serviceImpl.searchGradlePlugins((App.SearchGradlePluginsRequest) request,
              (io.grpc.stub.StreamObserver<App.GradlePluginsResponse>) responseObserver);
          break;
        // Reached only for an id outside 0 to 4, which bindService never supplies.
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The streaming entry point has no cases because all five calls are unary, so any call here
      // throws AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds the server definition from getServiceDescriptor and adds one unary handler per method.
   * Each addMethod pairs a descriptor with a MethodHandlers carrying the matching id, so adding or
   * removing a call requires changing both this chain and getServiceDescriptor.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getSearchGroupsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              App.SearchGroupsRequest,
              App.GroupsResponse>(
                service, METHODID_SEARCH_GROUPS)))
        .addMethod(
          getSearchArtifactsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              App.SearchArtifactsRequest,
              App.ArtifactsResponse>(
                service, METHODID_SEARCH_ARTIFACTS)))
        .addMethod(
          getSearchVersionsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              App.SearchVersionsRequest,
              App.VersionsResponse>(
                service, METHODID_SEARCH_VERSIONS)))
        .addMethod(
          getSearchCoordinatesMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              App.SearchCoordinatesRequest,
              App.CoordinatesResponse>(
                service, METHODID_SEARCH_COORDINATES)))
        .addMethod(
          getSearchGradlePluginsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              App.SearchGradlePluginsRequest,
              App.GradlePluginsResponse>(
                service, METHODID_SEARCH_GRADLE_PLUGINS)))
        .build();
  }

  /**
   * Links the bindings to App's protobuf file descriptor so gRPC reflection can expose the schema.
   */
  private static abstract class ArtifactsIndexServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ArtifactsIndexServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // App.getDescriptor supplies the parsed proto file that declares these messages and the
      // service.
      return App.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its simple name "ArtifactsIndexService"; protobuf returns null if
      // the file declares no service with that name.
      return getFileDescriptor().findServiceByName("ArtifactsIndexService");
    }
  }

  /**
   * File-level supplier that getServiceDescriptor attaches to the whole service.
   */
  private static final class ArtifactsIndexServiceFileDescriptorSupplier
      extends ArtifactsIndexServiceBaseDescriptorSupplier {
    ArtifactsIndexServiceFileDescriptorSupplier() {}
  }

  /**
   * Method-level supplier attached to each MethodDescriptor; it keeps the simple method name, such
   * as "SearchGroups", for a later lookup.
   */
  private static final class ArtifactsIndexServiceMethodDescriptorSupplier
      extends ArtifactsIndexServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    ArtifactsIndexServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves on each call by first finding the service and then the method by name, so a name
      // that does not match the proto yields null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, published with the same volatile double-checked pattern as the
   * method descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Returns the ServiceDescriptor that lists all five methods, building it once on first use.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Calls the five descriptor getters while holding the class lock; those getters lock the
      // same monitor, which is reentrant in Java, so the nested locking cannot deadlock.
      synchronized (ArtifactsIndexServiceGrpc.class) {
        // Re-reads the field inside the lock in case another thread finished building it first.
        result = serviceDescriptor;
        if (result == null) {
          // The descriptor builder takes the full method names built from SERVICE_NAME plus the
          // file-level schema supplier, and the result is published to the field and the local
          // together.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ArtifactsIndexServiceFileDescriptorSupplier())
              .addMethod(getSearchGroupsMethod())
              .addMethod(getSearchArtifactsMethod())
              .addMethod(getSearchVersionsMethod())
              .addMethod(getSearchCoordinatesMethod())
              .addMethod(getSearchGradlePluginsMethod())
              .build();
        }
      }
    }
    // Returns the local so the volatile field is not read a second time.
    return result;
  }
}
