/*
 * Encodes and decodes six protobuf-lite message types and one enum, used as the wire format for a
 * login request, a do-not-disturb reply, a login reply, chat notifications, single chat messages
 * and chat history replies. Each message class holds private fields and exposes read-only getters,
 * and it is changed only through its nested Builder, which forwards each change to private setters
 * on its own working copy. Serialization goes through writeTo and getSerializedSize, which skip
 * every field still at its default. Parsing goes through dynamicMethod's MERGE_FROM_STREAM tag
 * loop. ChatNtf and ChatHistoryRes nest lists of ChatMsg, and each class's frozen DEFAULT_INSTANCE
 * is built at class load, before any parse or builder call.
 */
package com.caldavel.gmspersdk.proto;

public final class QpMessageBeanModel {
  /**
   * The private constructor keeps the outer class from being instantiated. It only groups the
   * nested message, builder and enum types and their static parse entry points.
   */
  private QpMessageBeanModel() {}
  /**
   * Nothing is registered because none of the nested messages declares extensions. Calling it any
   * number of times leaves the registry as it was, so callers that register for every holder can
   * include this one.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by QpMessageBean and its Builder, so code that only reads gameId, userId
   * and token can accept either. Through a Builder the values are those of its current working
   * copy, so they can change after later setter calls.
   */
  public interface QpMessageBeanOrBuilder extends
      // @@protoc_insertion_point(interface_extends:QpMessageBean)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int64 gameId = 1;</code>
     */
    long getGameId();

    /**
     * <code>int64 userId = 2;</code>
     */
    long getUserId();

    /**
     * <pre>
     * 客户端登录验证token
     * </pre>
     *
     * <code>string token = 3;</code>
     */
    java.lang.String getToken();
    /**
     * <pre>
     * 客户端登录验证token
     * </pre>
     *
     * <code>string token = 3;</code>
     */
    com.google.protobuf.ByteString
        getTokenBytes();
  }
  /**
   * Protobuf type {@code QpMessageBean}
   */
  public  static final class QpMessageBean extends
      com.google.protobuf.GeneratedMessageLite<
          QpMessageBean, QpMessageBean.Builder> implements
      // @@protoc_insertion_point(message_implements:QpMessageBean)
      QpMessageBeanOrBuilder {
    /**
     * token_ starts as the empty string rather than null so the isEmpty checks in writeTo,
     * getSerializedSize and VISIT need no null guard; the two long fields rely on Java's zero
     * default, which is also their protobuf default.
     */
    private QpMessageBean() {
      token_ = "";
    }
    /**
     * Field numbers must stay in step with the literals passed to writeInt64/computeInt64Size and
     * with the parse tags: field 1 as a varint is tag 8, that is 1 << 3 | 0. Changing one without
     * the others makes peers read the value into the wrong field.
     */
    public static final int GAMEID_FIELD_NUMBER = 1;
    /**
     * Zero means unset. writeTo omits it, and a merge cannot overwrite a non-zero value with zero,
     * because zero carries no has-value flag in VISIT.
     */
    private long gameId_;
    /**
     * <code>int64 gameId = 1;</code>
     */

    public long getGameId() {
      return gameId_;
    }
    /**
     * <code>int64 gameId = 1;</code>
     */
    private void setGameId(long value) {

      // Setters are private. Outside code changes values only through Builder, which calls
      // copyOnWrite first so that a message already returned by build() keeps the values it had.
      gameId_ = value;
    }
    /**
     * <code>int64 gameId = 1;</code>
     */
    private void clearGameId() {

      // Clearing to 0L makes the field indistinguishable from one that was never set, since these
      // scalars keep no separate presence bit.
      gameId_ = 0L;
    }

    public static final int USERID_FIELD_NUMBER = 2;
    private long userId_;
    /**
     * <code>int64 userId = 2;</code>
     */

    public long getUserId() {
      return userId_;
    }
    /**
     * <code>int64 userId = 2;</code>
     */
    private void setUserId(long value) {

      userId_ = value;
    }
    /**
     * <code>int64 userId = 2;</code>
     */
    private void clearUserId() {

      userId_ = 0L;
    }

    public static final int TOKEN_FIELD_NUMBER = 3;
    /**
     * Kept non-null throughout: the constructor, setToken, setTokenBytes and the parse loop each
     * assign a real String, and setters reject null before assigning.
     */
    private java.lang.String token_;
    /**
     * <pre>
     * 客户端登录验证token
     * </pre>
     *
     * <code>string token = 3;</code>
     */
    public java.lang.String getToken() {
      return token_;
    }
    /**
     * <pre>
     * 客户端登录验证token
     * </pre>
     *
     * <code>string token = 3;</code>
     */
    public com.google.protobuf.ByteString
        getTokenBytes() {
      // Encodes token_ to UTF-8 on every call and returns a new ByteString; nothing is cached, so
      // repeated callers pay the encoding each time. Example: token "ab" gives a two-byte
      // ByteString.
      return com.google.protobuf.ByteString.copyFromUtf8(token_);
    }
    /**
     * <pre>
     * 客户端登录验证token
     * </pre>
     *
     * <code>string token = 3;</code>
     */
    private void setToken(
        java.lang.String value) {
      // Null is rejected with NullPointerException before assignment so token_ never becomes null.
      // An empty string is accepted and simply means the field is left out when writing.
      if (value == null) {
    throw new NullPointerException();
  }

      token_ = value;
    }
    /**
     * <pre>
     * 客户端登录验证token
     * </pre>
     *
     * <code>string token = 3;</code>
     */
    private void clearToken() {

      // Resets to the default instance's token, which its constructor set to the empty string, so
      // after clearing the field drops out of serialization.
      token_ = getDefaultInstance().getToken();
    }
    /**
     * <pre>
     * 客户端登录验证token
     * </pre>
     *
     * <code>string token = 3;</code>
     */
    private void setTokenBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected with IllegalArgumentException before conversion.
  // Otherwise toStringUtf8 would replace malformed sequences, and the stored String would no
  // longer round-trip to the bytes the caller passed.
  checkByteStringIsUtf8(value);

      token_ = value.toStringUtf8();
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fields are written in ascending field-number order, each only when not at its default.
      // Example: only userId 5 set encodes as two bytes, tag 16 (2 << 3 | 0) followed by varint 5.
      if (gameId_ != 0L) {
        output.writeInt64(1, gameId_);
      }
      if (userId_ != 0L) {
        output.writeInt64(2, userId_);
      }
      // The empty check and getToken read the same token_, so an empty token writes nothing and
      // getSerializedSize skips it under the same condition.
      if (!token_.isEmpty()) {
        output.writeString(3, getToken());
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      // The computed size is cached in memoizedSerializedSize, where -1 means not yet computed;
      // caching holds only because a built message no longer changes. Example: gameId 1 and userId
      // 300 give 2 + 3 = 5 bytes, a tag byte plus one varint byte, then a tag byte plus two varint
      // bytes for 300.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // computeInt64Size counts the tag plus the varint. A negative int64 always takes ten varint
      // bytes, so gameId -1 costs 11 bytes in total.
      if (gameId_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, gameId_);
      }
      if (userId_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, userId_);
      }
      // computeStringSize adds the tag, a varint length prefix and the UTF-8 byte count, so a
      // three-character ASCII token costs 1 + 1 + 3 = 5 bytes.
      if (!token_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getToken());
      }
      // The total must match exactly what writeTo emits, because callers size buffers and length
      // prefixes from it. Any field added to one method needs the same condition in the other.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parse overload passes DEFAULT_INSTANCE to the shared base-class parser, which makes a
     * new instance and fills it through the MERGE_FROM_STREAM case of dynamicMethod. Malformed
     * input is reported through the declared InvalidProtocolBufferException.
     */
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.QpMessageBean parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.QpMessageBean parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.QpMessageBean parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.QpMessageBean parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as one message, so the stream must hold exactly one
     * QpMessageBean. To carry several on one stream, write them with writeDelimitedTo and read
     * them with parseDelimitedFrom.
     */
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.QpMessageBean parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.QpMessageBean parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then only that many bytes, so messages written back
     * to back with writeDelimitedTo can be read one after another from the same stream.
     */
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.QpMessageBean parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.QpMessageBean parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads from the caller's CodedInputStream at its current position until a zero tag or the
     * stream's end. This suits a message embedded in a larger stream that the caller reads by
     * hand.
     */
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.QpMessageBean parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.QpMessageBean parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * toBuilder on the frozen default instance yields a builder whose working copy has every field
     * at its default. The cast holds because the NEW_BUILDER case returns this class's Builder.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts from defaults and merges the prototype, so each non-default prototype field is
     * copied, and prototype fields left at zero or empty add nothing.
     */
    public static Builder newBuilder(com.caldavel.gmspersdk.proto.QpMessageBeanModel.QpMessageBean prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code QpMessageBean}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.caldavel.gmspersdk.proto.QpMessageBeanModel.QpMessageBean, Builder> implements
        // @@protoc_insertion_point(builder_implements:QpMessageBean)
        com.caldavel.gmspersdk.proto.QpMessageBeanModel.QpMessageBeanOrBuilder {
      // Construct using com.caldavel.gmspersdk.proto.QpMessageBeanModel.QpMessageBean.newBuilder()
      private Builder() {
        // The base builder takes the default instance as its template and works on its own mutable
        // instance. The getters below read that instance directly.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 gameId = 1;</code>
       */

      @java.lang.Override
      public long getGameId() {
        // Reads the builder's current working instance, so the value reflects every setter called
        // so far rather than the last built message.
        return instance.getGameId();
      }
      /**
       * <code>int64 gameId = 1;</code>
       */
      public Builder setGameId(long value) {
        // copyOnWrite must run before the mutation. After build() has handed out the working
        // instance as a message, it swaps in a fresh copy so the built message keeps its values.
        copyOnWrite();
        instance.setGameId(value);
        // Returning this allows chaining, for example
        // newBuilder().setGameId(1).setUserId(2).build().
        return this;
      }
      /**
       * <code>int64 gameId = 1;</code>
       */
      public Builder clearGameId() {
        copyOnWrite();
        instance.clearGameId();
        return this;
      }

      /**
       * <code>int64 userId = 2;</code>
       */

      @java.lang.Override
      public long getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>int64 userId = 2;</code>
       */
      public Builder setUserId(long value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>int64 userId = 2;</code>
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }

      /**
       * <pre>
       * 客户端登录验证token
       * </pre>
       *
       * <code>string token = 3;</code>
       */
      @java.lang.Override
      public java.lang.String getToken() {
        return instance.getToken();
      }
      /**
       * <pre>
       * 客户端登录验证token
       * </pre>
       *
       * <code>string token = 3;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTokenBytes() {
        return instance.getTokenBytes();
      }
      /**
       * <pre>
       * 客户端登录验证token
       * </pre>
       *
       * <code>string token = 3;</code>
       */
      public Builder setToken(
          java.lang.String value) {
        copyOnWrite();
        // A null token throws NullPointerException from the private setter after copyOnWrite has
        // already run, so the token keeps its previous value.
        instance.setToken(value);
        return this;
      }
      /**
       * <pre>
       * 客户端登录验证token
       * </pre>
       *
       * <code>string token = 3;</code>
       */
      public Builder clearToken() {
        copyOnWrite();
        instance.clearToken();
        return this;
      }
      /**
       * <pre>
       * 客户端登录验证token
       * </pre>
       *
       * <code>string token = 3;</code>
       */
      public Builder setTokenBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // Bytes that fail the UTF-8 check throw IllegalArgumentException from the private setter,
        // leaving the previous token in place.
        instance.setTokenBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:QpMessageBean)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      // This is the single dispatch point the base class uses for operations on this type: new
      // instances and builders, visitor merges, stream parsing, and the default instance and
      // parser. Any operation not listed throws UnsupportedOperationException.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.caldavel.gmspersdk.proto.QpMessageBeanModel.QpMessageBean();
        }
        // No field is declared required, so there is nothing to check and a non-null value is
        // returned unconditionally.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Only long and String fields exist, and neither can be changed in place, so there is
        // nothing further to freeze.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          com.caldavel.gmspersdk.proto.QpMessageBeanModel.QpMessageBean other = (com.caldavel.gmspersdk.proto.QpMessageBeanModel.QpMessageBean) arg1;
          // Each field is passed with a has-value flag for both sides, non-zero for numbers and
          // non-empty for strings. With the merge visitor, other's value replaces this one only
          // when other's flag is set. Example: gameId 7 merged with other gameId 0 stays 7, and
          // with other gameId 9 becomes 9.
          gameId_ = visitor.visitLong(gameId_ != 0L, gameId_,
              other.gameId_ != 0L, other.gameId_);
          userId_ = visitor.visitLong(userId_ != 0L, userId_,
              other.userId_ != 0L, other.userId_);
          token_ = visitor.visitString(!token_.isEmpty(), token_,
              !other.token_.isEmpty(), other.token_);
          com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              mergeVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                  .INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          // Reads tag after tag until readTag returns 0 at the end of input. A field that appears
          // twice on the wire is assigned twice, so the last value wins.
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), so gameId arrives as a varint.
                case 8: {

                  gameId_ = input.readInt64();
                  break;
                }
                case 16: {

                  // Tag 16 is field 2 as a varint, so userId overwrites any earlier value read for
                  // the same tag.
                  userId_ = input.readInt64();
                  break;
                }
                // Tag 26 is field 3 with wire type 2 (3 << 3 | 2), a length-prefixed string.
                // readStringRequireUtf8 rejects malformed UTF-8 with
                // InvalidProtocolBufferException.
                case 26: {
                  java.lang.String s = input.readStringRequireUtf8();

                  token_ = s;
                  break;
                }
                // Any other tag is skipped rather than stored, so fields this class does not know
                // are lost if the message is written again. skipField returns false on an
                // end-group tag, which also ends the loop.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
               }
             }
             catch (com.google.protobuf.InvalidProtocolBufferException e) {
               // Parse errors are wrapped in RuntimeException because dynamicMethod declares no
               // checked exceptions. setUnfinishedMessage attaches the partly filled message so a
               // caller can see what had been read before the failure.
               throw new RuntimeException(e.setUnfinishedMessage(this));
             } catch (java.io.IOException e) {
               // Other I/O failures are turned into InvalidProtocolBufferException with the same
               // message text before wrapping, so both paths carry the same exception type inside.
               throw new RuntimeException(
                   new com.google.protobuf.InvalidProtocolBufferException(
                       e.getMessage()).setUnfinishedMessage(this));
             }
          }
        }
        // MERGE_FROM_STREAM has no return and falls into this case once its loop ends, which is
        // why fallthrough warnings are suppressed. The parsed data lives in this instance, which
        // the loop filled in place, not in the returned default.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the class creates one shared parser lazily. PARSER is
          // volatile, so a thread that sees it non-null also sees a fully built parser without
          // taking the lock.
          if (PARSER == null) {    synchronized (com.caldavel.gmspersdk.proto.QpMessageBeanModel.QpMessageBean.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }


    // @@protoc_insertion_point(class_scope:QpMessageBean)
    private static final com.caldavel.gmspersdk.proto.QpMessageBeanModel.QpMessageBean DEFAULT_INSTANCE;
    static {
      // DEFAULT_INSTANCE is created and frozen when the class loads, before any parse, builder or
      // parser() call can use it. Freezing it is what lets every builder and thread share it.
      QpMessageBean defaultInstance = new QpMessageBean();
      DEFAULT_INSTANCE = defaultInstance;
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.QpMessageBean getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<QpMessageBean> PARSER;

    public static com.google.protobuf.Parser<QpMessageBean> parser() {
      // getParserForType goes through the GET_PARSER case, so every call returns the same lazily
      // created parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  /**
   * Protobuf enum {@code NotDisturbState}
   */
  public enum NotDisturbState
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>No = 0;</code>
     */
    No(0),
    /**
     * <code>Yes = 1;</code>
     */
    Yes(1),
    /**
     * Stands for numbers this enum does not define. getNumber on it returns -1, and forNumber
     * never returns it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>No = 0;</code>
     */
    public static final int No_VALUE = 0;
    /**
     * <code>Yes = 1;</code>
     */
    public static final int Yes_VALUE = 1;


    @java.lang.Override
    public final int getNumber() {
      // Returns the wire number given to the constructor, so Yes gives 1 and No gives 0.
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static NotDisturbState valueOf(int value) {
      // Kept only as another way to reach forNumber, with the same null result for unknown
      // numbers.
      return forNumber(value);
    }

    /**
     * Maps 0 and 1 to their constants and any other number to null rather than UNRECOGNIZED, so
     * callers must check for null. Example: forNumber(2) returns null.
     */
    public static NotDisturbState forNumber(int value) {
      switch (value) {
        case 0: return No;
        case 1: return Yes;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<NotDisturbState>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lookup object for the protobuf runtime. It delegates to forNumber, so unknown numbers come
     * back as null here too.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        NotDisturbState> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<NotDisturbState>() {
            @java.lang.Override
            public NotDisturbState findValueByNumber(int number) {
              return NotDisturbState.forNumber(number);
            }
          };




    /**
     * Wire number fixed per constant at construction.
     */
    private final int value;

    private NotDisturbState(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:NotDisturbState)
  }

  /**
   * Read-only view shared by NotDisturbRes and its Builder. Every field is numeric, and the
   * do-not-disturb state is a plain int rather than the NotDisturbState enum.
   */
  public interface NotDisturbResOrBuilder extends
      // @@protoc_insertion_point(interface_extends:NotDisturbRes)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int64 resultCode = 1;</code>
     */
    long getResultCode();

    /**
     * <pre>
     * 上报的的游戏gameid
     * </pre>
     *
     * <code>int64 gameId = 2;</code>
     */
    long getGameId();

    /**
     * <pre>
     * 操作人的userid
     * </pre>
     *
     * <code>int64 userId = 3;</code>
     */
    long getUserId();

    /**
     * <code>int32 notDisturbState = 4;</code>
     */
    int getNotDisturbState();
  }
  /**
   * Protobuf type {@code NotDisturbRes}
   */
  public  static final class NotDisturbRes extends
      com.google.protobuf.GeneratedMessageLite<
          NotDisturbRes, NotDisturbRes.Builder> implements
      // @@protoc_insertion_point(message_implements:NotDisturbRes)
      NotDisturbResOrBuilder {
    /**
     * All four fields are numeric, so Java's zero defaults already equal the protobuf defaults and
     * nothing needs initializing.
     */
    private NotDisturbRes() {
    }
    public static final int RESULTCODE_FIELD_NUMBER = 1;
    /**
     * Declared int64 here, whereas MessageLog declares resultCode as int32. A zero result code is
     * never written, so a reader cannot tell it apart from an absent field.
     */
    private long resultCode_;
    /**
     * <code>int64 resultCode = 1;</code>
     */

    public long getResultCode() {
      return resultCode_;
    }
    /**
     * <code>int64 resultCode = 1;</code>
     */
    private void setResultCode(long value) {

      // Only the Builder reaches this setter, after copyOnWrite, so any long, negative ones
      // included, is stored unchanged.
      resultCode_ = value;
    }
    /**
     * <code>int64 resultCode = 1;</code>
     */
    private void clearResultCode() {

      resultCode_ = 0L;
    }

    public static final int GAMEID_FIELD_NUMBER = 2;
    private long gameId_;
    /**
     * <pre>
     * 上报的的游戏gameid
     * </pre>
     *
     * <code>int64 gameId = 2;</code>
     */

    public long getGameId() {
      return gameId_;
    }
    /**
     * <pre>
     * 上报的的游戏gameid
     * </pre>
     *
     * <code>int64 gameId = 2;</code>
     */
    private void setGameId(long value) {

      gameId_ = value;
    }
    /**
     * <pre>
     * 上报的的游戏gameid
     * </pre>
     *
     * <code>int64 gameId = 2;</code>
     */
    private void clearGameId() {

      gameId_ = 0L;
    }

    public static final int USERID_FIELD_NUMBER = 3;
    private long userId_;
    /**
     * <pre>
     * 操作人的userid
     * </pre>
     *
     * <code>int64 userId = 3;</code>
     */

    public long getUserId() {
      return userId_;
    }
    /**
     * <pre>
     * 操作人的userid
     * </pre>
     *
     * <code>int64 userId = 3;</code>
     */
    private void setUserId(long value) {

      userId_ = value;
    }
    /**
     * <pre>
     * 操作人的userid
     * </pre>
     *
     * <code>int64 userId = 3;</code>
     */
    private void clearUserId() {

      userId_ = 0L;
    }

    public static final int NOTDISTURBSTATE_FIELD_NUMBER = 4;
    /**
     * Holds a raw int. NotDisturbState.forNumber can map 0 and 1, and any other value is stored
     * and sent as it is, with nothing checking it against the enum.
     */
    private int notDisturbState_;
    /**
     * <code>int32 notDisturbState = 4;</code>
     */

    public int getNotDisturbState() {
      return notDisturbState_;
    }
    /**
     * <code>int32 notDisturbState = 4;</code>
     */
    private void setNotDisturbState(int value) {

      notDisturbState_ = value;
    }
    /**
     * <code>int32 notDisturbState = 4;</code>
     */
    private void clearNotDisturbState() {

      notDisturbState_ = 0;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fields go out in field-number order, each only when non-zero. Example: resultCode 0,
      // gameId 3, userId 0 and notDisturbState 1 encode as four bytes: tag 16, 3, tag 32, 1.
      if (resultCode_ != 0L) {
        output.writeInt64(1, resultCode_);
      }
      if (gameId_ != 0L) {
        output.writeInt64(2, gameId_);
      }
      if (userId_ != 0L) {
        output.writeInt64(3, userId_);
      }
      if (notDisturbState_ != 0) {
        // A negative notDisturbState is sign-extended to ten varint bytes, because int32 uses the
        // same varint encoding as int64.
        output.writeInt32(4, notDisturbState_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      // Cached after the first computation, like the other messages. Example: resultCode 200 alone
      // takes one tag byte plus two varint bytes, a size of 3.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (resultCode_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, resultCode_);
      }
      if (gameId_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, gameId_);
      }
      if (userId_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(3, userId_);
      }
      if (notDisturbState_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, notDisturbState_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Follows the same base-class path as the other messages, and the field values come from the
     * tag switch in this class's MERGE_FROM_STREAM case.
     */
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.NotDisturbRes parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.NotDisturbRes parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.NotDisturbRes parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.NotDisturbRes parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.NotDisturbRes parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.NotDisturbRes parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.NotDisturbRes parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.NotDisturbRes parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.NotDisturbRes parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.NotDisturbRes parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Returns a builder whose working copy starts with all four fields at zero.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.caldavel.gmspersdk.proto.QpMessageBeanModel.NotDisturbRes prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code NotDisturbRes}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.caldavel.gmspersdk.proto.QpMessageBeanModel.NotDisturbRes, Builder> implements
        // @@protoc_insertion_point(builder_implements:NotDisturbRes)
        com.caldavel.gmspersdk.proto.QpMessageBeanModel.NotDisturbResOrBuilder {
      // Construct using com.caldavel.gmspersdk.proto.QpMessageBeanModel.NotDisturbRes.newBuilder()
      private Builder() {
        // The builder takes DEFAULT_INSTANCE as its template, and its getters read the working
        // instance it keeps.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 resultCode = 1;</code>
       */

      @java.lang.Override
      public long getResultCode() {
        // Reads the working instance, so it shows the latest setResultCode or clearResultCode on
        // this builder.
        return instance.getResultCode();
      }
      /**
       * <code>int64 resultCode = 1;</code>
       */
      public Builder setResultCode(long value) {
        // copyOnWrite runs first so that a NotDisturbRes already returned by build() keeps its
        // result code.
        copyOnWrite();
        instance.setResultCode(value);
        return this;
      }
      /**
       * <code>int64 resultCode = 1;</code>
       */
      public Builder clearResultCode() {
        copyOnWrite();
        instance.clearResultCode();
        return this;
      }

      /**
       * <pre>
       * 上报的的游戏gameid
       * </pre>
       *
       * <code>int64 gameId = 2;</code>
       */

      @java.lang.Override
      public long getGameId() {
        return instance.getGameId();
      }
      /**
       * <pre>
       * 上报的的游戏gameid
       * </pre>
       *
       * <code>int64 gameId = 2;</code>
       */
      public Builder setGameId(long value) {
        copyOnWrite();
        instance.setGameId(value);
        return this;
      }
      /**
       * <pre>
       * 上报的的游戏gameid
       * </pre>
       *
       * <code>int64 gameId = 2;</code>
       */
      public Builder clearGameId() {
        copyOnWrite();
        instance.clearGameId();
        return this;
      }

      /**
       * <pre>
       * 操作人的userid
       * </pre>
       *
       * <code>int64 userId = 3;</code>
       */

      @java.lang.Override
      public long getUserId() {
        return instance.getUserId();
      }
      /**
       * <pre>
       * 操作人的userid
       * </pre>
       *
       * <code>int64 userId = 3;</code>
       */
      public Builder setUserId(long value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <pre>
       * 操作人的userid
       * </pre>
       *
       * <code>int64 userId = 3;</code>
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }

      /**
       * <code>int32 notDisturbState = 4;</code>
       */

      @java.lang.Override
      public int getNotDisturbState() {
        return instance.getNotDisturbState();
      }
      /**
       * <code>int32 notDisturbState = 4;</code>
       */
      public Builder setNotDisturbState(int value) {
        copyOnWrite();
        // Any int is accepted; nothing checks it against the two NotDisturbState numbers.
        instance.setNotDisturbState(value);
        return this;
      }
      /**
       * <code>int32 notDisturbState = 4;</code>
       */
      public Builder clearNotDisturbState() {
        copyOnWrite();
        instance.clearNotDisturbState();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:NotDisturbRes)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      // Same dispatch as in QpMessageBean: it creates instances and builders, merges, parses, and
      // returns the default and the parser. Unknown operations throw
      // UnsupportedOperationException.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.caldavel.gmspersdk.proto.QpMessageBeanModel.NotDisturbRes();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Every field is a primitive, so there is nothing further to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          com.caldavel.gmspersdk.proto.QpMessageBeanModel.NotDisturbRes other = (com.caldavel.gmspersdk.proto.QpMessageBeanModel.NotDisturbRes) arg1;
          // Merge rule per field: other's value is taken only when non-zero. Example: resultCode 5
          // merged with other resultCode 0 stays 5, and merged with -1 becomes -1, since any
          // non-zero value counts as set.
          resultCode_ = visitor.visitLong(resultCode_ != 0L, resultCode_,
              other.resultCode_ != 0L, other.resultCode_);
          gameId_ = visitor.visitLong(gameId_ != 0L, gameId_,
              other.gameId_ != 0L, other.gameId_);
          userId_ = visitor.visitLong(userId_ != 0L, userId_,
              other.userId_ != 0L, other.userId_);
          notDisturbState_ = visitor.visitInt(notDisturbState_ != 0, notDisturbState_,
              other.notDisturbState_ != 0, other.notDisturbState_);
          com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              mergeVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                  .INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          // Loops until tag 0 marks the end of input. Repeated tags overwrite earlier values, so
          // the last occurrence wins.
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {

                  // Tag 8 is field 1 as a varint, read as a full 64-bit resultCode.
                  resultCode_ = input.readInt64();
                  break;
                }
                case 16: {

                  gameId_ = input.readInt64();
                  break;
                }
                // Tag 24 is field 3 with wire type 0 (3 << 3 | 0), which carries userId.
                case 24: {

                  userId_ = input.readInt64();
                  break;
                }
                // Tag 32 is field 4 as a varint. readInt32 keeps the low 32 bits of the value
                // read.
                case 32: {

                  notDisturbState_ = input.readInt32();
                  break;
                }
                // Unrecognized tags are skipped and not kept. A false result from skipField, on an
                // end-group tag, stops the loop.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
               }
             }
             catch (com.google.protobuf.InvalidProtocolBufferException e) {
               // Wrapped because dynamicMethod cannot throw checked exceptions; the partly filled
               // message travels with the exception.
               throw new RuntimeException(e.setUnfinishedMessage(this));
             } catch (java.io.IOException e) {
               throw new RuntimeException(
                   new com.google.protobuf.InvalidProtocolBufferException(
                       e.getMessage()).setUnfinishedMessage(this));
             }
          }
        }
        // Reached by fall-through once MERGE_FROM_STREAM finishes, and also when asked directly.
        // Either way it returns the shared frozen default.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // One parser per class, created lazily under the class lock and published through the
          // volatile PARSER field.
          if (PARSER == null) {    synchronized (com.caldavel.gmspersdk.proto.QpMessageBeanModel.NotDisturbRes.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }


    // @@protoc_insertion_point(class_scope:NotDisturbRes)
    private static final com.caldavel.gmspersdk.proto.QpMessageBeanModel.NotDisturbRes DEFAULT_INSTANCE;
    static {
      // The default is built and frozen at class load, so builders and parsers created later can
      // always rely on it.
      NotDisturbRes defaultInstance = new NotDisturbRes();
      DEFAULT_INSTANCE = defaultInstance;
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.NotDisturbRes getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<NotDisturbRes> PARSER;

    public static com.google.protobuf.Parser<NotDisturbRes> parser() {
      // Always returns the single parser created through GET_PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  /**
   * Read-only view shared by MessageLog and its Builder. Field numbers run 1 to 11 and then 13,
   * and four of the fields are strings with a bytes form.
   */
  public interface MessageLogOrBuilder extends
      // @@protoc_insertion_point(interface_extends:MessageLog)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int32 resultCode = 1;</code>
     */
    int getResultCode();

    /**
     * <code>int64 userId = 2;</code>
     */
    long getUserId();

    /**
     * <code>int64 gameId = 3;</code>
     */
    long getGameId();

    /**
     * <code>string userName = 4;</code>
     */
    java.lang.String getUserName();
    /**
     * <code>string userName = 4;</code>
     */
    com.google.protobuf.ByteString
        getUserNameBytes();

    /**
     * <code>string serverIp = 5;</code>
     */
    java.lang.String getServerIp();
    /**
     * <code>string serverIp = 5;</code>
     */
    com.google.protobuf.ByteString
        getServerIpBytes();

    /**
     * <pre>
     * 客户端的websocket端口
     * </pre>
     *
     * <code>int32 websocketPort = 6;</code>
     */
    int getWebsocketPort();

    /**
     * <pre>
     * 客户端登录的token
     * </pre>
     *
     * <code>string connectToken = 7;</code>
     */
    java.lang.String getConnectToken();
    /**
     * <pre>
     * 客户端登录的token
     * </pre>
     *
     * <code>string connectToken = 7;</code>
     */
    com.google.protobuf.ByteString
        getConnectTokenBytes();

    /**
     * <code>int32 groupState = 8;</code>
     */
    int getGroupState();

    /**
     * <code>int32 userState = 9;</code>
     */
    int getUserState();

    /**
     * <code>int64 binnedUntil = 10;</code>
     */
    long getBinnedUntil();

    /**
     * <pre>
     *用户头像
     * </pre>
     *
     * <code>string headId = 11;</code>
     */
    java.lang.String getHeadId();
    /**
     * <pre>
     *用户头像
     * </pre>
     *
     * <code>string headId = 11;</code>
     */
    com.google.protobuf.ByteString
        getHeadIdBytes();

    /**
     * <pre>
     *是否允许接收消息
     * </pre>
     *
     * <code>int32 notDisturb = 13;</code>
     */
    int getNotDisturb();
  }
  /**
   * <pre>
   *websocket 登录成功返回类
   * </pre>
   *
   * Protobuf type {@code MessageLog}
   */
  public  static final class MessageLog extends
      com.google.protobuf.GeneratedMessageLite<
          MessageLog, MessageLog.Builder> implements
      // @@protoc_insertion_point(message_implements:MessageLog)
      MessageLogOrBuilder {
    /**
     * The four String fields start empty so the isEmpty checks in writeTo, getSerializedSize and
     * VISIT need no null guard.
     */
    private MessageLog() {
      userName_ = "";
      serverIp_ = "";
      connectToken_ = "";
      headId_ = "";
    }
    public static final int RESULTCODE_FIELD_NUMBER = 1;
    /**
     * int32 here, unlike the int64 resultCode of NotDisturbRes and ChatHistoryRes, so values
     * outside the int range cannot be represented.
     */
    private int resultCode_;
    /**
     * <code>int32 resultCode = 1;</code>
     */

    public int getResultCode() {
      return resultCode_;
    }
    /**
     * <code>int32 resultCode = 1;</code>
     */
    private void setResultCode(int value) {

      resultCode_ = value;
    }
    /**
     * <code>int32 resultCode = 1;</code>
     */
    private void clearResultCode() {

      resultCode_ = 0;
    }

    public static final int USERID_FIELD_NUMBER = 2;
    private long userId_;
    /**
     * <code>int64 userId = 2;</code>
     */

    public long getUserId() {
      return userId_;
    }
    /**
     * <code>int64 userId = 2;</code>
     */
    private void setUserId(long value) {

      userId_ = value;
    }
    /**
     * <code>int64 userId = 2;</code>
     */
    private void clearUserId() {

      userId_ = 0L;
    }

    public static final int GAMEID_FIELD_NUMBER = 3;
    private long gameId_;
    /**
     * <code>int64 gameId = 3;</code>
     */

    public long getGameId() {
      return gameId_;
    }
    /**
     * <code>int64 gameId = 3;</code>
     */
    private void setGameId(long value) {

      gameId_ = value;
    }
    /**
     * <code>int64 gameId = 3;</code>
     */
    private void clearGameId() {

      gameId_ = 0L;
    }

    public static final int USERNAME_FIELD_NUMBER = 4;
    /**
     * Never null: the constructor, both setters and the parse loop always assign a real String.
     */
    private java.lang.String userName_;
    /**
     * <code>string userName = 4;</code>
     */
    public java.lang.String getUserName() {
      return userName_;
    }
    /**
     * <code>string userName = 4;</code>
     */
    public com.google.protobuf.ByteString
        getUserNameBytes() {
      // Encodes to UTF-8 on each call. Example: a name of two characters that each take three
      // UTF-8 bytes yields a six-byte ByteString.
      return com.google.protobuf.ByteString.copyFromUtf8(userName_);
    }
    /**
     * <code>string userName = 4;</code>
     */
    private void setUserName(
        java.lang.String value) {
      // Null is rejected before assignment, which keeps userName_ non-null for serialization and
      // merging.
      if (value == null) {
    throw new NullPointerException();
  }

      userName_ = value;
    }
    /**
     * <code>string userName = 4;</code>
     */
    private void clearUserName() {

      // Resets to the default instance's empty name, so the field is left out on the next write.
      userName_ = getDefaultInstance().getUserName();
    }
    /**
     * <code>string userName = 4;</code>
     */
    private void setUserNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 throws IllegalArgumentException here, so only bytes that decode exactly are
  // stored.
  checkByteStringIsUtf8(value);

      userName_ = value.toStringUtf8();
    }

    public static final int SERVERIP_FIELD_NUMBER = 5;
    /**
     * Stored as received. No address format is checked, and an empty value is simply not written.
     */
    private java.lang.String serverIp_;
    /**
     * <code>string serverIp = 5;</code>
     */
    public java.lang.String getServerIp() {
      return serverIp_;
    }
    /**
     * <code>string serverIp = 5;</code>
     */
    public com.google.protobuf.ByteString
        getServerIpBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(serverIp_);
    }
    /**
     * <code>string serverIp = 5;</code>
     */
    private void setServerIp(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      serverIp_ = value;
    }
    /**
     * <code>string serverIp = 5;</code>
     */
    private void clearServerIp() {

      serverIp_ = getDefaultInstance().getServerIp();
    }
    /**
     * <code>string serverIp = 5;</code>
     */
    private void setServerIpBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

      serverIp_ = value.toStringUtf8();
    }

    public static final int WEBSOCKETPORT_FIELD_NUMBER = 6;
    /**
     * Any int is stored; nothing limits it to the 0 to 65535 port range, and 0 counts as unset and
     * is not written.
     */
    private int websocketPort_;
    /**
     * <pre>
     * 客户端的websocket端口
     * </pre>
     *
     * <code>int32 websocketPort = 6;</code>
     */

    public int getWebsocketPort() {
      return websocketPort_;
    }
    /**
     * <pre>
     * 客户端的websocket端口
     * </pre>
     *
     * <code>int32 websocketPort = 6;</code>
     */
    private void setWebsocketPort(int value) {

      websocketPort_ = value;
    }
    /**
     * <pre>
     * 客户端的websocket端口
     * </pre>
     *
     * <code>int32 websocketPort = 6;</code>
     */
    private void clearWebsocketPort() {

      websocketPort_ = 0;
    }

    public static final int CONNECTTOKEN_FIELD_NUMBER = 7;
    /**
     * Not null, like the other strings. An empty token is left out of serialization.
     */
    private java.lang.String connectToken_;
    /**
     * <pre>
     * 客户端登录的token
     * </pre>
     *
     * <code>string connectToken = 7;</code>
     */
    public java.lang.String getConnectToken() {
      return connectToken_;
    }
    /**
     * <pre>
     * 客户端登录的token
     * </pre>
     *
     * <code>string connectToken = 7;</code>
     */
    public com.google.protobuf.ByteString
        getConnectTokenBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(connectToken_);
    }
    /**
     * <pre>
     * 客户端登录的token
     * </pre>
     *
     * <code>string connectToken = 7;</code>
     */
    private void setConnectToken(
        java.lang.String value) {
      // Null is rejected with NullPointerException before assignment, so connectToken_ keeps its
      // previous value.
      if (value == null) {
    throw new NullPointerException();
  }

      connectToken_ = value;
    }
    /**
     * <pre>
     * 客户端登录的token
     * </pre>
     *
     * <code>string connectToken = 7;</code>
     */
    private void clearConnectToken() {

      connectToken_ = getDefaultInstance().getConnectToken();
    }
    /**
     * <pre>
     * 客户端登录的token
     * </pre>
     *
     * <code>string connectToken = 7;</code>
     */
    private void setConnectTokenBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // The UTF-8 check runs before conversion, so a rejected value never replaces the stored token.
  checkByteStringIsUtf8(value);

      connectToken_ = value.toStringUtf8();
    }

    public static final int GROUPSTATE_FIELD_NUMBER = 8;
    /**
     * Plain int with no value checks; zero is not written.
     */
    private int groupState_;
    /**
     * <code>int32 groupState = 8;</code>
     */

    public int getGroupState() {
      return groupState_;
    }
    /**
     * <code>int32 groupState = 8;</code>
     */
    private void setGroupState(int value) {

      groupState_ = value;
    }
    /**
     * <code>int32 groupState = 8;</code>
     */
    private void clearGroupState() {

      groupState_ = 0;
    }

    public static final int USERSTATE_FIELD_NUMBER = 9;
    /**
     * Plain int with no value checks; zero is not written.
     */
    private int userState_;
    /**
     * <code>int32 userState = 9;</code>
     */

    public int getUserState() {
      return userState_;
    }
    /**
     * <code>int32 userState = 9;</code>
     */
    private void setUserState(int value) {

      userState_ = value;
    }
    /**
     * <code>int32 userState = 9;</code>
     */
    private void clearUserState() {

      userState_ = 0;
    }

    public static final int BINNEDUNTIL_FIELD_NUMBER = 10;
    /**
     * A long whose unit this code does not fix. Zero is left out on the wire like any other
     * default.
     */
    private long binnedUntil_;
    /**
     * <code>int64 binnedUntil = 10;</code>
     */

    public long getBinnedUntil() {
      return binnedUntil_;
    }
    /**
     * <code>int64 binnedUntil = 10;</code>
     */
    private void setBinnedUntil(long value) {

      binnedUntil_ = value;
    }
    /**
     * <code>int64 binnedUntil = 10;</code>
     */
    private void clearBinnedUntil() {

      binnedUntil_ = 0L;
    }

    public static final int HEADID_FIELD_NUMBER = 11;
    /**
     * Kept as a non-null String, and an empty value is not written.
     */
    private java.lang.String headId_;
    /**
     * <pre>
     *用户头像
     * </pre>
     *
     * <code>string headId = 11;</code>
     */
    public java.lang.String getHeadId() {
      return headId_;
    }
    /**
     * <pre>
     *用户头像
     * </pre>
     *
     * <code>string headId = 11;</code>
     */
    public com.google.protobuf.ByteString
        getHeadIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(headId_);
    }
    /**
     * <pre>
     *用户头像
     * </pre>
     *
     * <code>string headId = 11;</code>
     */
    private void setHeadId(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      headId_ = value;
    }
    /**
     * <pre>
     *用户头像
     * </pre>
     *
     * <code>string headId = 11;</code>
     */
    private void clearHeadId() {

      headId_ = getDefaultInstance().getHeadId();
    }
    /**
     * <pre>
     *用户头像
     * </pre>
     *
     * <code>string headId = 11;</code>
     */
    private void setHeadIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

      // The bytes pass the UTF-8 check before being decoded and stored.
      headId_ = value.toStringUtf8();
    }

    /**
     * Numbered 13, not 12, so its parse tag is 104 (13 << 3 | 0). A field 12 on the wire falls to
     * the skipping default branch.
     */
    public static final int NOTDISTURB_FIELD_NUMBER = 13;
    /**
     * Raw int with no mapping enforced; zero is left out on the wire.
     */
    private int notDisturb_;
    /**
     * <pre>
     *是否允许接收消息
     * </pre>
     *
     * <code>int32 notDisturb = 13;</code>
     */

    public int getNotDisturb() {
      return notDisturb_;
    }
    /**
     * <pre>
     *是否允许接收消息
     * </pre>
     *
     * <code>int32 notDisturb = 13;</code>
     */
    private void setNotDisturb(int value) {

      notDisturb_ = value;
    }
    /**
     * <pre>
     *是否允许接收消息
     * </pre>
     *
     * <code>int32 notDisturb = 13;</code>
     */
    private void clearNotDisturb() {

      notDisturb_ = 0;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // All twelve fields are written in ascending field-number order, each guarded by its own
      // default check. An all-default MessageLog writes zero bytes.
      if (resultCode_ != 0) {
        output.writeInt32(1, resultCode_);
      }
      if (userId_ != 0L) {
        output.writeInt64(2, userId_);
      }
      if (gameId_ != 0L) {
        output.writeInt64(3, gameId_);
      }
      // Strings are written with their getter, which returns the same field that the isEmpty check
      // just tested.
      if (!userName_.isEmpty()) {
        output.writeString(4, getUserName());
      }
      if (!serverIp_.isEmpty()) {
        output.writeString(5, getServerIp());
      }
      if (websocketPort_ != 0) {
        output.writeInt32(6, websocketPort_);
      }
      if (!connectToken_.isEmpty()) {
        output.writeString(7, getConnectToken());
      }
      if (groupState_ != 0) {
        output.writeInt32(8, groupState_);
      }
      if (userState_ != 0) {
        output.writeInt32(9, userState_);
      }
      if (binnedUntil_ != 0L) {
        output.writeInt64(10, binnedUntil_);
      }
      if (!headId_.isEmpty()) {
        output.writeString(11, getHeadId());
      }
      if (notDisturb_ != 0) {
        // Field 13 still fits in a one-byte tag, because 13 << 3 = 104 is below 128.
        output.writeInt32(13, notDisturb_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      // Cached after the first computation. Example: userName "ab" and websocketPort 8080 give (1
      // + 1 + 2) + (1 + 2) = 7 bytes, since 8080 needs a two-byte varint.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (resultCode_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, resultCode_);
      }
      if (userId_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, userId_);
      }
      if (gameId_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(3, gameId_);
      }
      if (!userName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getUserName());
      }
      if (!serverIp_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getServerIp());
      }
      if (websocketPort_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, websocketPort_);
      }
      if (!connectToken_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(7, getConnectToken());
      }
      if (groupState_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(8, groupState_);
      }
      if (userState_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(9, userState_);
      }
      if (binnedUntil_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(10, binnedUntil_);
      }
      if (!headId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(11, getHeadId());
      }
      if (notDisturb_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(13, notDisturb_);
      }
      // Stores the total so later calls, including those from writeTo paths that need the length,
      // return at once.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Same base-class parse path. The result's fields come from the twelve-case tag switch in
     * MERGE_FROM_STREAM.
     */
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.MessageLog parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.MessageLog parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.MessageLog parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.MessageLog parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.MessageLog parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.MessageLog parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.MessageLog parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.MessageLog parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.MessageLog parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.MessageLog parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts with every number at zero and every string empty.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.caldavel.gmspersdk.proto.QpMessageBeanModel.MessageLog prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     *websocket 登录成功返回类
     * </pre>
     *
     * Protobuf type {@code MessageLog}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.caldavel.gmspersdk.proto.QpMessageBeanModel.MessageLog, Builder> implements
        // @@protoc_insertion_point(builder_implements:MessageLog)
        com.caldavel.gmspersdk.proto.QpMessageBeanModel.MessageLogOrBuilder {
      // Construct using com.caldavel.gmspersdk.proto.QpMessageBeanModel.MessageLog.newBuilder()
      private Builder() {
        // The builder takes DEFAULT_INSTANCE as its template, and its getters read the working
        // instance it keeps.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 resultCode = 1;</code>
       */

      @java.lang.Override
      public int getResultCode() {
        // Reads the working instance, so the value reflects the latest change made through this
        // builder.
        return instance.getResultCode();
      }
      /**
       * <code>int32 resultCode = 1;</code>
       */
      public Builder setResultCode(int value) {
        copyOnWrite();
        instance.setResultCode(value);
        return this;
      }
      /**
       * <code>int32 resultCode = 1;</code>
       */
      public Builder clearResultCode() {
        copyOnWrite();
        instance.clearResultCode();
        return this;
      }

      /**
       * <code>int64 userId = 2;</code>
       */

      @java.lang.Override
      public long getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>int64 userId = 2;</code>
       */
      public Builder setUserId(long value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>int64 userId = 2;</code>
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }

      /**
       * <code>int64 gameId = 3;</code>
       */

      @java.lang.Override
      public long getGameId() {
        return instance.getGameId();
      }
      /**
       * <code>int64 gameId = 3;</code>
       */
      public Builder setGameId(long value) {
        copyOnWrite();
        instance.setGameId(value);
        return this;
      }
      /**
       * <code>int64 gameId = 3;</code>
       */
      public Builder clearGameId() {
        copyOnWrite();
        instance.clearGameId();
        return this;
      }

      /**
       * <code>string userName = 4;</code>
       */
      @java.lang.Override
      public java.lang.String getUserName() {
        return instance.getUserName();
      }
      /**
       * <code>string userName = 4;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUserNameBytes() {
        return instance.getUserNameBytes();
      }
      /**
       * <code>string userName = 4;</code>
       */
      public Builder setUserName(
          java.lang.String value) {
        copyOnWrite();
        // Runs after copyOnWrite. A null name throws from the private setter and leaves the
        // previous name in place.
        instance.setUserName(value);
        return this;
      }
      /**
       * <code>string userName = 4;</code>
       */
      public Builder clearUserName() {
        copyOnWrite();
        instance.clearUserName();
        return this;
      }
      /**
       * <code>string userName = 4;</code>
       */
      public Builder setUserNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // Invalid UTF-8 throws IllegalArgumentException from the private setter and leaves
        // userName unchanged.
        instance.setUserNameBytes(value);
        return this;
      }

      /**
       * <code>string serverIp = 5;</code>
       */
      @java.lang.Override
      public java.lang.String getServerIp() {
        return instance.getServerIp();
      }
      /**
       * <code>string serverIp = 5;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getServerIpBytes() {
        return instance.getServerIpBytes();
      }
      /**
       * <code>string serverIp = 5;</code>
       */
      public Builder setServerIp(
          java.lang.String value) {
        copyOnWrite();
        // Stores the text unchecked apart from the null check.
        instance.setServerIp(value);
        return this;
      }
      /**
       * <code>string serverIp = 5;</code>
       */
      public Builder clearServerIp() {
        copyOnWrite();
        instance.clearServerIp();
        return this;
      }
      /**
       * <code>string serverIp = 5;</code>
       */
      public Builder setServerIpBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setServerIpBytes(value);
        return this;
      }

      /**
       * <pre>
       * 客户端的websocket端口
       * </pre>
       *
       * <code>int32 websocketPort = 6;</code>
       */

      @java.lang.Override
      public int getWebsocketPort() {
        return instance.getWebsocketPort();
      }
      /**
       * <pre>
       * 客户端的websocket端口
       * </pre>
       *
       * <code>int32 websocketPort = 6;</code>
       */
      public Builder setWebsocketPort(int value) {
        copyOnWrite();
        // Any int is accepted, so out-of-range ports are stored and serialized as given.
        instance.setWebsocketPort(value);
        return this;
      }
      /**
       * <pre>
       * 客户端的websocket端口
       * </pre>
       *
       * <code>int32 websocketPort = 6;</code>
       */
      public Builder clearWebsocketPort() {
        copyOnWrite();
        instance.clearWebsocketPort();
        return this;
      }

      /**
       * <pre>
       * 客户端登录的token
       * </pre>
       *
       * <code>string connectToken = 7;</code>
       */
      @java.lang.Override
      public java.lang.String getConnectToken() {
        return instance.getConnectToken();
      }
      /**
       * <pre>
       * 客户端登录的token
       * </pre>
       *
       * <code>string connectToken = 7;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getConnectTokenBytes() {
        return instance.getConnectTokenBytes();
      }
      /**
       * <pre>
       * 客户端登录的token
       * </pre>
       *
       * <code>string connectToken = 7;</code>
       */
      public Builder setConnectToken(
          java.lang.String value) {
        copyOnWrite();
        // Null is rejected by the private setter after copyOnWrite has already run.
        instance.setConnectToken(value);
        return this;
      }
      /**
       * <pre>
       * 客户端登录的token
       * </pre>
       *
       * <code>string connectToken = 7;</code>
       */
      public Builder clearConnectToken() {
        copyOnWrite();
        instance.clearConnectToken();
        return this;
      }
      /**
       * <pre>
       * 客户端登录的token
       * </pre>
       *
       * <code>string connectToken = 7;</code>
       */
      public Builder setConnectTokenBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setConnectTokenBytes(value);
        return this;
      }

      /**
       * <code>int32 groupState = 8;</code>
       */

      @java.lang.Override
      public int getGroupState() {
        return instance.getGroupState();
      }
      /**
       * <code>int32 groupState = 8;</code>
       */
      public Builder setGroupState(int value) {
        copyOnWrite();
        instance.setGroupState(value);
        return this;
      }
      /**
       * <code>int32 groupState = 8;</code>
       */
      public Builder clearGroupState() {
        copyOnWrite();
        instance.clearGroupState();
        return this;
      }

      /**
       * <code>int32 userState = 9;</code>
       */

      @java.lang.Override
      public int getUserState() {
        return instance.getUserState();
      }
      /**
       * <code>int32 userState = 9;</code>
       */
      public Builder setUserState(int value) {
        copyOnWrite();
        instance.setUserState(value);
        return this;
      }
      /**
       * <code>int32 userState = 9;</code>
       */
      public Builder clearUserState() {
        copyOnWrite();
        instance.clearUserState();
        return this;
      }

      /**
       * <code>int64 binnedUntil = 10;</code>
       */

      @java.lang.Override
      public long getBinnedUntil() {
        return instance.getBinnedUntil();
      }
      /**
       * <code>int64 binnedUntil = 10;</code>
       */
      public Builder setBinnedUntil(long value) {
        copyOnWrite();
        instance.setBinnedUntil(value);
        return this;
      }
      /**
       * <code>int64 binnedUntil = 10;</code>
       */
      public Builder clearBinnedUntil() {
        copyOnWrite();
        instance.clearBinnedUntil();
        return this;
      }

      /**
       * <pre>
       *用户头像
       * </pre>
       *
       * <code>string headId = 11;</code>
       */
      @java.lang.Override
      public java.lang.String getHeadId() {
        return instance.getHeadId();
      }
      /**
       * <pre>
       *用户头像
       * </pre>
       *
       * <code>string headId = 11;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getHeadIdBytes() {
        return instance.getHeadIdBytes();
      }
      /**
       * <pre>
       *用户头像
       * </pre>
       *
       * <code>string headId = 11;</code>
       */
      public Builder setHeadId(
          java.lang.String value) {
        copyOnWrite();
        instance.setHeadId(value);
        return this;
      }
      /**
       * <pre>
       *用户头像
       * </pre>
       *
       * <code>string headId = 11;</code>
       */
      public Builder clearHeadId() {
        copyOnWrite();
        instance.clearHeadId();
        return this;
      }
      /**
       * <pre>
       *用户头像
       * </pre>
       *
       * <code>string headId = 11;</code>
       */
      public Builder setHeadIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setHeadIdBytes(value);
        return this;
      }

      /**
       * <pre>
       *是否允许接收消息
       * </pre>
       *
       * <code>int32 notDisturb = 13;</code>
       */

      @java.lang.Override
      public int getNotDisturb() {
        return instance.getNotDisturb();
      }
      /**
       * <pre>
       *是否允许接收消息
       * </pre>
       *
       * <code>int32 notDisturb = 13;</code>
       */
      public Builder setNotDisturb(int value) {
        copyOnWrite();
        // Any int is accepted; zero makes the field disappear from the encoding.
        instance.setNotDisturb(value);
        return this;
      }
      /**
       * <pre>
       *是否允许接收消息
       * </pre>
       *
       * <code>int32 notDisturb = 13;</code>
       */
      public Builder clearNotDisturb() {
        copyOnWrite();
        instance.clearNotDisturb();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:MessageLog)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      // Same dispatch as the other messages. Unknown operations throw
      // UnsupportedOperationException.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.caldavel.gmspersdk.proto.QpMessageBeanModel.MessageLog();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // All fields are primitives or Strings, so nothing further needs freezing.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          com.caldavel.gmspersdk.proto.QpMessageBeanModel.MessageLog other = (com.caldavel.gmspersdk.proto.QpMessageBeanModel.MessageLog) arg1;
          // Merge keeps this message's value unless other's value is non-default, field by field.
          // Example: this resultCode 0 and userId 4 merged with other resultCode 2 and userId 0
          // gives resultCode 2 and userId 4.
          resultCode_ = visitor.visitInt(resultCode_ != 0, resultCode_,
              other.resultCode_ != 0, other.resultCode_);
          userId_ = visitor.visitLong(userId_ != 0L, userId_,
              other.userId_ != 0L, other.userId_);
          gameId_ = visitor.visitLong(gameId_ != 0L, gameId_,
              other.gameId_ != 0L, other.gameId_);
          // For strings the flag is non-emptiness, so a non-empty name in other replaces this one,
          // while an empty name in other never clears it.
          userName_ = visitor.visitString(!userName_.isEmpty(), userName_,
              !other.userName_.isEmpty(), other.userName_);
          serverIp_ = visitor.visitString(!serverIp_.isEmpty(), serverIp_,
              !other.serverIp_.isEmpty(), other.serverIp_);
          websocketPort_ = visitor.visitInt(websocketPort_ != 0, websocketPort_,
              other.websocketPort_ != 0, other.websocketPort_);
          connectToken_ = visitor.visitString(!connectToken_.isEmpty(), connectToken_,
              !other.connectToken_.isEmpty(), other.connectToken_);
          groupState_ = visitor.visitInt(groupState_ != 0, groupState_,
              other.groupState_ != 0, other.groupState_);
          userState_ = visitor.visitInt(userState_ != 0, userState_,
              other.userState_ != 0, other.userState_);
          binnedUntil_ = visitor.visitLong(binnedUntil_ != 0L, binnedUntil_,
              other.binnedUntil_ != 0L, other.binnedUntil_);
          headId_ = visitor.visitString(!headId_.isEmpty(), headId_,
              !other.headId_.isEmpty(), other.headId_);
          notDisturb_ = visitor.visitInt(notDisturb_ != 0, notDisturb_,
              other.notDisturb_ != 0, other.notDisturb_);
          com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              mergeVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                  .INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          // Reads until tag 0. Each known tag assigns its field, and a later duplicate overwrites
          // an earlier one.
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {

                  // Tag 8 is field 1 as a varint, read as int32, so only the low 32 bits are kept.
                  resultCode_ = input.readInt32();
                  break;
                }
                case 16: {

                  userId_ = input.readInt64();
                  break;
                }
                case 24: {

                  gameId_ = input.readInt64();
                  break;
                }
                // Tag 34 is field 4 with wire type 2 (4 << 3 | 2), so userName arrives
                // length-prefixed and must be valid UTF-8.
                case 34: {
                  java.lang.String s = input.readStringRequireUtf8();

                  userName_ = s;
                  break;
                }
                // Tag 42 is field 5 (5 << 3 | 2), a length-prefixed UTF-8 serverIp.
                case 42: {
                  java.lang.String s = input.readStringRequireUtf8();

                  serverIp_ = s;
                  break;
                }
                // Tag 48 is field 6 as a varint (6 << 3 | 0), which carries websocketPort.
                case 48: {

                  websocketPort_ = input.readInt32();
                  break;
                }
                // Tag 58 is field 7 (7 << 3 | 2), a length-prefixed UTF-8 connectToken.
                case 58: {
                  java.lang.String s = input.readStringRequireUtf8();

                  connectToken_ = s;
                  break;
                }
                // Tag 64 is field 8 as a varint (8 << 3 | 0), which carries groupState.
                case 64: {

                  groupState_ = input.readInt32();
                  break;
                }
                // Tag 72 is field 9 as a varint (9 << 3 | 0), which carries userState.
                case 72: {

                  userState_ = input.readInt32();
                  break;
                }
                // Tag 80 is field 10 as a varint (10 << 3 | 0), read as a full 64-bit binnedUntil.
                case 80: {

                  binnedUntil_ = input.readInt64();
                  break;
                }
                // Tag 90 is field 11 (11 << 3 | 2), a length-prefixed UTF-8 headId.
                case 90: {
                  java.lang.String s = input.readStringRequireUtf8();

                  headId_ = s;
                  break;
                }
                // Tag 104 is field 13 as a varint. Field 12 has no case and is skipped by the
                // default branch.
                case 104: {

                  notDisturb_ = input.readInt32();
                  break;
                }
                // Unknown fields are skipped and not kept. An end-group tag makes skipField return
                // false and stops the loop.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
               }
             }
             catch (com.google.protobuf.InvalidProtocolBufferException e) {
               // Carries the partly parsed MessageLog in the exception, wrapped so dynamicMethod
               // needs no throws clause.
               throw new RuntimeException(e.setUnfinishedMessage(this));
             } catch (java.io.IOException e) {
               throw new RuntimeException(
                   new com.google.protobuf.InvalidProtocolBufferException(
                       e.getMessage()).setUnfinishedMessage(this));
             }
          }
        }
        // Reached by fall-through after MERGE_FROM_STREAM, which filled this instance in place.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazily creates the single parser under the class lock; PARSER is volatile for the
          // lock-free first check.
          if (PARSER == null) {    synchronized (com.caldavel.gmspersdk.proto.QpMessageBeanModel.MessageLog.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }


    // @@protoc_insertion_point(class_scope:MessageLog)
    private static final com.caldavel.gmspersdk.proto.QpMessageBeanModel.MessageLog DEFAULT_INSTANCE;
    static {
      // Built and frozen at class load, so the defaults used by builders and clear methods are
      // fixed from the start.
      MessageLog defaultInstance = new MessageLog();
      DEFAULT_INSTANCE = defaultInstance;
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.MessageLog getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MessageLog> PARSER;

    public static com.google.protobuf.Parser<MessageLog> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  /**
   * Read-only view over ChatNtf's one repeated field, offering the whole list, one element by
   * index, and the count.
   */
  public interface ChatNtfOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ChatNtf)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>repeated .ChatMsg chatMsgList = 1;</code>
     */
    java.util.List<com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg>
        getChatMsgListList();
    /**
     * <code>repeated .ChatMsg chatMsgList = 1;</code>
     */
    com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg getChatMsgList(int index);
    /**
     * <code>repeated .ChatMsg chatMsgList = 1;</code>
     */
    int getChatMsgListCount();
  }
  /**
   * <pre>
   *接受消息的web协议类
   * </pre>
   *
   * Protobuf type {@code ChatNtf}
   */
  public  static final class ChatNtf extends
      com.google.protobuf.GeneratedMessageLite<
          ChatNtf, ChatNtf.Builder> implements
      // @@protoc_insertion_point(message_implements:ChatNtf)
      ChatNtfOrBuilder {
    /**
     * Starts with the library's shared empty list, which cannot be modified, so the first change
     * must take a mutable copy.
     */
    private ChatNtf() {
      chatMsgList_ = emptyProtobufList();
    }
    public static final int CHATMSGLIST_FIELD_NUMBER = 1;
    /**
     * Elements are never null, because every add and set path rejects null or builds the value
     * from a builder.
     */
    private com.google.protobuf.Internal.ProtobufList<com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg> chatMsgList_;
    /**
     * <code>repeated .ChatMsg chatMsgList = 1;</code>
     */
    public java.util.List<com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg> getChatMsgListList() {
      // Returns the backing list itself, not a copy. On a built message MAKE_IMMUTABLE has frozen
      // it, so writes through it throw UnsupportedOperationException.
      return chatMsgList_;
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 1;</code>
     */
    public java.util.List<? extends com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsgOrBuilder> 
        getChatMsgListOrBuilderList() {
      // The same list typed as read views, which works because ChatMsg implements
      // ChatMsgOrBuilder.
      return chatMsgList_;
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 1;</code>
     */
    public int getChatMsgListCount() {
      return chatMsgList_.size();
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 1;</code>
     */
    public com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg getChatMsgList(int index) {
      // index must be in 0 to count - 1; otherwise the list throws IndexOutOfBoundsException.
      return chatMsgList_.get(index);
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 1;</code>
     */
    public com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsgOrBuilder getChatMsgListOrBuilder(
        int index) {
      return chatMsgList_.get(index);
    }
    /**
     * A list that cannot be modified, whether the shared empty list or one frozen by build, is
     * replaced by a mutable copy before any change, so whoever holds the old list still sees it
     * unchanged.
     */
    private void ensureChatMsgListIsMutable() {
      if (!chatMsgList_.isModifiable()) {
        chatMsgList_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(chatMsgList_);
       }
    }

    /**
     * <code>repeated .ChatMsg chatMsgList = 1;</code>
     */
    private void setChatMsgList(
        int index, com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg value) {
      // Null elements are rejected before the list is touched, so no copy is made for a failing
      // call.
      if (value == null) {
    throw new NullPointerException();
  }
  ensureChatMsgListIsMutable();
      chatMsgList_.set(index, value);
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 1;</code>
     */
    private void setChatMsgList(
        int index, com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg.Builder builderForValue) {
      ensureChatMsgListIsMutable();
      // The nested builder is built at the time of this call, so later changes to that builder do
      // not reach the stored element.
      chatMsgList_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 1;</code>
     */
    private void addChatMsgList(QpMessageBeanModel.ChatMsg value) {
      // Null is rejected first, and then the value goes to the end of the list.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureChatMsgListIsMutable();
      chatMsgList_.add(value);
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 1;</code>
     */
    private void addChatMsgList(
        int index, com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureChatMsgListIsMutable();
      // Inserting at index shifts later entries right. index may equal the count, which appends,
      // and anything beyond that throws IndexOutOfBoundsException.
      chatMsgList_.add(index, value);
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 1;</code>
     */
    private void addChatMsgList(
        com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg.Builder builderForValue) {
      ensureChatMsgListIsMutable();
      chatMsgList_.add(builderForValue.build());
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 1;</code>
     */
    private void addChatMsgList(
        int index, com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg.Builder builderForValue) {
      ensureChatMsgListIsMutable();
      chatMsgList_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 1;</code>
     */
    private void addAllChatMsgList(
        java.lang.Iterable<? extends com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg> values) {
      ensureChatMsgListIsMutable();
      // The list is made mutable first, and then AbstractMessageLite.addAll appends the values in
      // iteration order.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, chatMsgList_);
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 1;</code>
     */
    private void clearChatMsgList() {
      // Points back at the shared empty list instead of clearing in place, because the current
      // list may be frozen or held by a built message.
      chatMsgList_ = emptyProtobufList();
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 1;</code>
     */
    private void removeChatMsgList(int index) {
      ensureChatMsgListIsMutable();
      // Removes one element and shifts the later ones left, after taking a mutable copy if needed.
      chatMsgList_.remove(index);
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Each element is written as its own field-1 entry: tag 10, a length prefix, then the
      // element's bytes, in list order. An empty list writes nothing.
      for (int i = 0; i < chatMsgList_.size(); i++) {
        output.writeMessage(1, chatMsgList_.get(i));
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Each entry costs its tag, its length varint and its body. Example: two ChatMsg entries of
      // 4 and 130 bytes cost (1 + 1 + 4) + (1 + 2 + 130) = 139 bytes.
      for (int i = 0; i < chatMsgList_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, chatMsgList_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parsing appends one ChatMsg per field-1 entry found, in wire order.
     */
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatNtf parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatNtf parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatNtf parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatNtf parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatNtf parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatNtf parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatNtf parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatNtf parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatNtf parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatNtf parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts with an empty list, the shared empty one of the default instance.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatNtf prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     *接受消息的web协议类
     * </pre>
     *
     * Protobuf type {@code ChatNtf}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatNtf, Builder> implements
        // @@protoc_insertion_point(builder_implements:ChatNtf)
        com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatNtfOrBuilder {
      // Construct using com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatNtf.newBuilder()
      private Builder() {
        // The builder takes DEFAULT_INSTANCE as its template and works on its own instance. The
        // list methods below reach that instance only after copyOnWrite.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated .ChatMsg chatMsgList = 1;</code>
       */

      @java.lang.Override
      public java.util.List<com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg> getChatMsgListList() {
        // Wrapped in unmodifiableList because the working instance's list may be modifiable.
        // Changes must go through the builder methods so copyOnWrite runs first.
        return java.util.Collections.unmodifiableList(
            instance.getChatMsgListList());
      }
      /**
       * <code>repeated .ChatMsg chatMsgList = 1;</code>
       */

      @java.lang.Override
      public int getChatMsgListCount() {
        return instance.getChatMsgListCount();
      }/**
       * <code>repeated .ChatMsg chatMsgList = 1;</code>
       */

      @java.lang.Override
      public com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg getChatMsgList(int index) {
        return instance.getChatMsgList(index);
      }
      /**
       * <code>repeated .ChatMsg chatMsgList = 1;</code>
       */
      public Builder setChatMsgList(
          int index, com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg value) {
        copyOnWrite();
        // copyOnWrite protects built messages. A null value or an index out of range then throws
        // from the private method.
        instance.setChatMsgList(index, value);
        return this;
      }
      /**
       * <code>repeated .ChatMsg chatMsgList = 1;</code>
       */
      public Builder setChatMsgList(
          int index, com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg.Builder builderForValue) {
        copyOnWrite();
        instance.setChatMsgList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .ChatMsg chatMsgList = 1;</code>
       */
      public Builder addChatMsgList(com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg value) {
        copyOnWrite();
        // Appends after copyOnWrite, and null throws NullPointerException.
        instance.addChatMsgList(value);
        return this;
      }
      /**
       * <code>repeated .ChatMsg chatMsgList = 1;</code>
       */
      public Builder addChatMsgList(
          int index, com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg value) {
        copyOnWrite();
        instance.addChatMsgList(index, value);
        return this;
      }
      /**
       * <code>repeated .ChatMsg chatMsgList = 1;</code>
       */
      public Builder addChatMsgList(
          com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg.Builder builderForValue) {
        copyOnWrite();
        instance.addChatMsgList(builderForValue);
        return this;
      }
      /**
       * <code>repeated .ChatMsg chatMsgList = 1;</code>
       */
      public Builder addChatMsgList(
          int index, com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg.Builder builderForValue) {
        copyOnWrite();
        instance.addChatMsgList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .ChatMsg chatMsgList = 1;</code>
       */
      public Builder addAllChatMsgList(
          java.lang.Iterable<? extends com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg> values) {
        copyOnWrite();
        // Appends every element of values to the working copy's list in iteration order.
        instance.addAllChatMsgList(values);
        return this;
      }
      /**
       * <code>repeated .ChatMsg chatMsgList = 1;</code>
       */
      public Builder clearChatMsgList() {
        copyOnWrite();
        // After copyOnWrite the working copy is pointed back at the shared empty list.
        instance.clearChatMsgList();
        return this;
      }
      /**
       * <code>repeated .ChatMsg chatMsgList = 1;</code>
       */
      public Builder removeChatMsgList(int index) {
        copyOnWrite();
        // An index out of range throws IndexOutOfBoundsException after copyOnWrite has run.
        instance.removeChatMsgList(index);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ChatNtf)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      // Same dispatch as the other messages, except that MAKE_IMMUTABLE also freezes the list.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatNtf();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the list so a built ChatNtf cannot be changed through getChatMsgListList. The
          // ChatMsg elements hold no lists that would need freezing.
          chatMsgList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatNtf other = (com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatNtf) arg1;
          // With the merge visitor, visitList appends other's entries after this message's entries
          // without removing duplicates. Example: merging lists of 2 and 3 entries gives 5, this
          // message's first.
          chatMsgList_= visitor.visitList(chatMsgList_, other.chatMsgList_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). Each occurrence adds one
                // ChatMsg parsed from just its length-prefixed bytes, so entries keep wire order.
                case 10: {
                  // The list starts as the shared empty one, so the first entry read forces a
                  // mutable copy. Later entries reuse that copy.
                  if (!chatMsgList_.isModifiable()) {
                    chatMsgList_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(chatMsgList_);
                  }
                  // The nested parse uses ChatMsg's own parser and the same extension registry, so
                  // a malformed entry aborts the whole ChatNtf parse.
                  chatMsgList_.add(
                      input.readMessage(com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg.parser(), extensionRegistry));
                  break;
                }
                // Unknown fields are skipped. A false result from skipField stops the loop.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
               }
             }
             catch (com.google.protobuf.InvalidProtocolBufferException e) {
               // Wraps the failure together with the partly filled ChatNtf, whose list holds the
               // entries read before the error.
               throw new RuntimeException(e.setUnfinishedMessage(this));
             } catch (java.io.IOException e) {
               throw new RuntimeException(
                   new com.google.protobuf.InvalidProtocolBufferException(
                       e.getMessage()).setUnfinishedMessage(this));
             }
          }
        }
        // Reached by fall-through after MERGE_FROM_STREAM, which added its entries to this
        // instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazily creates the single parser under the class lock, with PARSER volatile for the
          // first check.
          if (PARSER == null) {    synchronized (com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatNtf.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }


    // @@protoc_insertion_point(class_scope:ChatNtf)
    private static final com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatNtf DEFAULT_INSTANCE;
    static {
      // makeImmutable here runs the MAKE_IMMUTABLE case, which also freezes the default's empty
      // list.
      ChatNtf defaultInstance = new ChatNtf();
      DEFAULT_INSTANCE = defaultInstance;
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatNtf getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ChatNtf> PARSER;

    public static com.google.protobuf.Parser<ChatNtf> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  /**
   * Read-only view over one chat message: sender, receiver and ids, a timestamp, type codes, an
   * opaque byte payload, a state, and the sender's name and head strings.
   */
  public interface ChatMsgOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ChatMsg)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int32 chatType = 1;</code>
     */
    int getChatType();

    /**
     * <code>int64 fromUserId = 2;</code>
     */
    long getFromUserId();

    /**
     * <code>int64 fromUserGameId = 3;</code>
     */
    long getFromUserGameId();

    /**
     * <code>int64 toUserId = 4;</code>
     */
    long getToUserId();

    /**
     * <code>int64 messageId = 5;</code>
     */
    long getMessageId();

    /**
     * <code>int64 timeStamp = 6;</code>
     */
    long getTimeStamp();

    /**
     * <pre>
     *消息类型
     * </pre>
     *
     * <code>int32 messageType = 7;</code>
     */
    int getMessageType();

    /**
     * <code>bytes message = 8;</code>
     */
    com.google.protobuf.ByteString getMessage();

    /**
     * <code>int32 state = 9;</code>
     */
    int getState();

    /**
     * <code>string fromUserName = 10;</code>
     */
    java.lang.String getFromUserName();
    /**
     * <code>string fromUserName = 10;</code>
     */
    com.google.protobuf.ByteString
        getFromUserNameBytes();

    /**
     * <code>string fromUserHead = 11;</code>
     */
    java.lang.String getFromUserHead();
    /**
     * <code>string fromUserHead = 11;</code>
     */
    com.google.protobuf.ByteString
        getFromUserHeadBytes();
  }
  /**
   * <pre>
   * 消息体内容
   * </pre>
   *
   * Protobuf type {@code ChatMsg}
   */
  public  static final class ChatMsg extends
      com.google.protobuf.GeneratedMessageLite<
          ChatMsg, ChatMsg.Builder> implements
      // @@protoc_insertion_point(message_implements:ChatMsg)
      ChatMsgOrBuilder {
    /**
     * message_ starts as ByteString.EMPTY and the two strings as empty, so no field is ever null
     * and the emptiness checks need no guards.
     */
    private ChatMsg() {
      message_ = com.google.protobuf.ByteString.EMPTY;
      fromUserName_ = "";
      fromUserHead_ = "";
    }
    public static final int CHATTYPE_FIELD_NUMBER = 1;
    /**
     * Raw int with no enum mapping here; zero is left out on the wire.
     */
    private int chatType_;
    /**
     * <code>int32 chatType = 1;</code>
     */

    public int getChatType() {
      return chatType_;
    }
    /**
     * <code>int32 chatType = 1;</code>
     */
    private void setChatType(int value) {

      chatType_ = value;
    }
    /**
     * <code>int32 chatType = 1;</code>
     */
    private void clearChatType() {

      chatType_ = 0;
    }

    public static final int FROMUSERID_FIELD_NUMBER = 2;
    /**
     * Zero counts as unset, so a sender id of 0 is never written and cannot override a value
     * during a merge.
     */
    private long fromUserId_;
    /**
     * <code>int64 fromUserId = 2;</code>
     */

    public long getFromUserId() {
      return fromUserId_;
    }
    /**
     * <code>int64 fromUserId = 2;</code>
     */
    private void setFromUserId(long value) {

      fromUserId_ = value;
    }
    /**
     * <code>int64 fromUserId = 2;</code>
     */
    private void clearFromUserId() {

      fromUserId_ = 0L;
    }

    public static final int FROMUSERGAMEID_FIELD_NUMBER = 3;
    private long fromUserGameId_;
    /**
     * <code>int64 fromUserGameId = 3;</code>
     */

    public long getFromUserGameId() {
      return fromUserGameId_;
    }
    /**
     * <code>int64 fromUserGameId = 3;</code>
     */
    private void setFromUserGameId(long value) {

      fromUserGameId_ = value;
    }
    /**
     * <code>int64 fromUserGameId = 3;</code>
     */
    private void clearFromUserGameId() {

      fromUserGameId_ = 0L;
    }

    public static final int TOUSERID_FIELD_NUMBER = 4;
    private long toUserId_;
    /**
     * <code>int64 toUserId = 4;</code>
     */

    public long getToUserId() {
      return toUserId_;
    }
    /**
     * <code>int64 toUserId = 4;</code>
     */
    private void setToUserId(long value) {

      toUserId_ = value;
    }
    /**
     * <code>int64 toUserId = 4;</code>
     */
    private void clearToUserId() {

      toUserId_ = 0L;
    }

    public static final int MESSAGEID_FIELD_NUMBER = 5;
    /**
     * Zero means unset, like every other numeric field.
     */
    private long messageId_;
    /**
     * <code>int64 messageId = 5;</code>
     */

    public long getMessageId() {
      return messageId_;
    }
    /**
     * <code>int64 messageId = 5;</code>
     */
    private void setMessageId(long value) {

      messageId_ = value;
    }
    /**
     * <code>int64 messageId = 5;</code>
     */
    private void clearMessageId() {

      messageId_ = 0L;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 6;
    /**
     * A long whose unit this code does not fix. Zero is omitted when writing.
     */
    private long timeStamp_;
    /**
     * <code>int64 timeStamp = 6;</code>
     */

    public long getTimeStamp() {
      return timeStamp_;
    }
    /**
     * <code>int64 timeStamp = 6;</code>
     */
    private void setTimeStamp(long value) {

      timeStamp_ = value;
    }
    /**
     * <code>int64 timeStamp = 6;</code>
     */
    private void clearTimeStamp() {

      timeStamp_ = 0L;
    }

    public static final int MESSAGETYPE_FIELD_NUMBER = 7;
    /**
     * Raw int with nothing checking its value; zero is not written.
     */
    private int messageType_;
    /**
     * <pre>
     *消息类型
     * </pre>
     *
     * <code>int32 messageType = 7;</code>
     */

    public int getMessageType() {
      return messageType_;
    }
    /**
     * <pre>
     *消息类型
     * </pre>
     *
     * <code>int32 messageType = 7;</code>
     */
    private void setMessageType(int value) {

      messageType_ = value;
    }
    /**
     * <pre>
     *消息类型
     * </pre>
     *
     * <code>int32 messageType = 7;</code>
     */
    private void clearMessageType() {

      messageType_ = 0;
    }

    public static final int MESSAGE_FIELD_NUMBER = 8;
    /**
     * Opaque bytes with no UTF-8 check, unlike the string fields, so any binary payload is kept as
     * given.
     */
    private com.google.protobuf.ByteString message_;
    /**
     * <code>bytes message = 8;</code>
     */

    public com.google.protobuf.ByteString getMessage() {
      // ByteString is immutable, so callers cannot change the message's payload through the
      // returned value.
      return message_;
    }
    /**
     * <code>bytes message = 8;</code>
     */
    private void setMessage(com.google.protobuf.ByteString value) {
      // Null is rejected. An empty ByteString is accepted and simply means no field 8 is written.
      if (value == null) {
    throw new NullPointerException();
  }

      message_ = value;
    }
    /**
     * <code>bytes message = 8;</code>
     */
    private void clearMessage() {

      // Resets to the default instance's payload, which its constructor set to ByteString.EMPTY.
      message_ = getDefaultInstance().getMessage();
    }

    public static final int STATE_FIELD_NUMBER = 9;
    /**
     * Raw int; zero is left out on the wire.
     */
    private int state_;
    /**
     * <code>int32 state = 9;</code>
     */

    public int getState() {
      return state_;
    }
    /**
     * <code>int32 state = 9;</code>
     */
    private void setState(int value) {

      state_ = value;
    }
    /**
     * <code>int32 state = 9;</code>
     */
    private void clearState() {

      state_ = 0;
    }

    public static final int FROMUSERNAME_FIELD_NUMBER = 10;
    /**
     * Non-null like every other string here; an empty name is not written.
     */
    private java.lang.String fromUserName_;
    /**
     * <code>string fromUserName = 10;</code>
     */
    public java.lang.String getFromUserName() {
      return fromUserName_;
    }
    /**
     * <code>string fromUserName = 10;</code>
     */
    public com.google.protobuf.ByteString
        getFromUserNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(fromUserName_);
    }
    /**
     * <code>string fromUserName = 10;</code>
     */
    private void setFromUserName(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      fromUserName_ = value;
    }
    /**
     * <code>string fromUserName = 10;</code>
     */
    private void clearFromUserName() {

      fromUserName_ = getDefaultInstance().getFromUserName();
    }
    /**
     * <code>string fromUserName = 10;</code>
     */
    private void setFromUserNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 throws IllegalArgumentException before decoding, so the stored name re-encodes
  // to the same bytes.
  checkByteStringIsUtf8(value);

      fromUserName_ = value.toStringUtf8();
    }

    public static final int FROMUSERHEAD_FIELD_NUMBER = 11;
    private java.lang.String fromUserHead_;
    /**
     * <code>string fromUserHead = 11;</code>
     */
    public java.lang.String getFromUserHead() {
      return fromUserHead_;
    }
    /**
     * <code>string fromUserHead = 11;</code>
     */
    public com.google.protobuf.ByteString
        getFromUserHeadBytes() {
      // Encodes fromUserHead_ to UTF-8 on every call and returns a new ByteString.
      return com.google.protobuf.ByteString.copyFromUtf8(fromUserHead_);
    }
    /**
     * <code>string fromUserHead = 11;</code>
     */
    private void setFromUserHead(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      fromUserHead_ = value;
    }
    /**
     * <code>string fromUserHead = 11;</code>
     */
    private void clearFromUserHead() {

      fromUserHead_ = getDefaultInstance().getFromUserHead();
    }
    /**
     * <code>string fromUserHead = 11;</code>
     */
    private void setFromUserHeadBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // The same UTF-8 check as for the name keeps fromUserHead_ consistent with what the parse loop
  // accepts.
  checkByteStringIsUtf8(value);

      fromUserHead_ = value.toStringUtf8();
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // All eleven fields are written in ascending order, each only when non-default. Example:
      // chatType 1 and messageId 2 alone encode as bytes 8, 1, 40, 2.
      if (chatType_ != 0) {
        output.writeInt32(1, chatType_);
      }
      if (fromUserId_ != 0L) {
        output.writeInt64(2, fromUserId_);
      }
      if (fromUserGameId_ != 0L) {
        output.writeInt64(3, fromUserGameId_);
      }
      if (toUserId_ != 0L) {
        output.writeInt64(4, toUserId_);
      }
      if (messageId_ != 0L) {
        output.writeInt64(5, messageId_);
      }
      if (timeStamp_ != 0L) {
        output.writeInt64(6, timeStamp_);
      }
      if (messageType_ != 0) {
        output.writeInt32(7, messageType_);
      }
      // An empty payload is omitted. Otherwise writeBytes writes tag 66, a length varint, then the
      // raw bytes.
      if (!message_.isEmpty()) {
        output.writeBytes(8, message_);
      }
      if (state_ != 0) {
        output.writeInt32(9, state_);
      }
      if (!fromUserName_.isEmpty()) {
        output.writeString(10, getFromUserName());
      }
      if (!fromUserHead_.isEmpty()) {
        output.writeString(11, getFromUserHead());
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      // Cached after the first computation. Example: a 200-byte payload alone costs 1 + 2 + 200 =
      // 203 bytes, since a length of 200 needs a two-byte varint.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (chatType_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, chatType_);
      }
      if (fromUserId_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, fromUserId_);
      }
      if (fromUserGameId_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(3, fromUserGameId_);
      }
      if (toUserId_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(4, toUserId_);
      }
      if (messageId_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(5, messageId_);
      }
      if (timeStamp_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(6, timeStamp_);
      }
      if (messageType_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(7, messageType_);
      }
      if (!message_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(8, message_);
      }
      if (state_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(9, state_);
      }
      if (!fromUserName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, getFromUserName());
      }
      if (!fromUserHead_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(11, getFromUserHead());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Same base-class parse path. A ChatMsg nested in ChatNtf or ChatHistoryRes is read through
     * this class's parser as well.
     */
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts with every number at zero, an empty payload and empty strings.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * 消息体内容
     * </pre>
     *
     * Protobuf type {@code ChatMsg}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg, Builder> implements
        // @@protoc_insertion_point(builder_implements:ChatMsg)
        com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsgOrBuilder {
      // Construct using com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg.newBuilder()
      private Builder() {
        // The builder takes DEFAULT_INSTANCE as its template and keeps its own working instance.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 chatType = 1;</code>
       */

      @java.lang.Override
      public int getChatType() {
        return instance.getChatType();
      }
      /**
       * <code>int32 chatType = 1;</code>
       */
      public Builder setChatType(int value) {
        copyOnWrite();
        instance.setChatType(value);
        return this;
      }
      /**
       * <code>int32 chatType = 1;</code>
       */
      public Builder clearChatType() {
        copyOnWrite();
        instance.clearChatType();
        return this;
      }

      /**
       * <code>int64 fromUserId = 2;</code>
       */

      @java.lang.Override
      public long getFromUserId() {
        return instance.getFromUserId();
      }
      /**
       * <code>int64 fromUserId = 2;</code>
       */
      public Builder setFromUserId(long value) {
        copyOnWrite();
        instance.setFromUserId(value);
        return this;
      }
      /**
       * <code>int64 fromUserId = 2;</code>
       */
      public Builder clearFromUserId() {
        copyOnWrite();
        instance.clearFromUserId();
        return this;
      }

      /**
       * <code>int64 fromUserGameId = 3;</code>
       */

      @java.lang.Override
      public long getFromUserGameId() {
        return instance.getFromUserGameId();
      }
      /**
       * <code>int64 fromUserGameId = 3;</code>
       */
      public Builder setFromUserGameId(long value) {
        copyOnWrite();
        instance.setFromUserGameId(value);
        return this;
      }
      /**
       * <code>int64 fromUserGameId = 3;</code>
       */
      public Builder clearFromUserGameId() {
        copyOnWrite();
        instance.clearFromUserGameId();
        return this;
      }

      /**
       * <code>int64 toUserId = 4;</code>
       */

      @java.lang.Override
      public long getToUserId() {
        return instance.getToUserId();
      }
      /**
       * <code>int64 toUserId = 4;</code>
       */
      public Builder setToUserId(long value) {
        copyOnWrite();
        instance.setToUserId(value);
        return this;
      }
      /**
       * <code>int64 toUserId = 4;</code>
       */
      public Builder clearToUserId() {
        copyOnWrite();
        instance.clearToUserId();
        return this;
      }

      /**
       * <code>int64 messageId = 5;</code>
       */

      @java.lang.Override
      public long getMessageId() {
        return instance.getMessageId();
      }
      /**
       * <code>int64 messageId = 5;</code>
       */
      public Builder setMessageId(long value) {
        copyOnWrite();
        instance.setMessageId(value);
        return this;
      }
      /**
       * <code>int64 messageId = 5;</code>
       */
      public Builder clearMessageId() {
        copyOnWrite();
        instance.clearMessageId();
        return this;
      }

      /**
       * <code>int64 timeStamp = 6;</code>
       */

      @java.lang.Override
      public long getTimeStamp() {
        return instance.getTimeStamp();
      }
      /**
       * <code>int64 timeStamp = 6;</code>
       */
      public Builder setTimeStamp(long value) {
        copyOnWrite();
        instance.setTimeStamp(value);
        return this;
      }
      /**
       * <code>int64 timeStamp = 6;</code>
       */
      public Builder clearTimeStamp() {
        copyOnWrite();
        instance.clearTimeStamp();
        return this;
      }

      /**
       * <pre>
       *消息类型
       * </pre>
       *
       * <code>int32 messageType = 7;</code>
       */

      @java.lang.Override
      public int getMessageType() {
        return instance.getMessageType();
      }
      /**
       * <pre>
       *消息类型
       * </pre>
       *
       * <code>int32 messageType = 7;</code>
       */
      public Builder setMessageType(int value) {
        copyOnWrite();
        instance.setMessageType(value);
        return this;
      }
      /**
       * <pre>
       *消息类型
       * </pre>
       *
       * <code>int32 messageType = 7;</code>
       */
      public Builder clearMessageType() {
        copyOnWrite();
        instance.clearMessageType();
        return this;
      }

      /**
       * <code>bytes message = 8;</code>
       */

      @java.lang.Override
      public com.google.protobuf.ByteString getMessage() {
        return instance.getMessage();
      }
      /**
       * <code>bytes message = 8;</code>
       */
      public Builder setMessage(com.google.protobuf.ByteString value) {
        copyOnWrite();
        // Runs after copyOnWrite. A null payload throws NullPointerException and leaves the
        // previous one in place.
        instance.setMessage(value);
        return this;
      }
      /**
       * <code>bytes message = 8;</code>
       */
      public Builder clearMessage() {
        copyOnWrite();
        instance.clearMessage();
        return this;
      }

      /**
       * <code>int32 state = 9;</code>
       */

      @java.lang.Override
      public int getState() {
        return instance.getState();
      }
      /**
       * <code>int32 state = 9;</code>
       */
      public Builder setState(int value) {
        copyOnWrite();
        instance.setState(value);
        return this;
      }
      /**
       * <code>int32 state = 9;</code>
       */
      public Builder clearState() {
        copyOnWrite();
        instance.clearState();
        return this;
      }

      /**
       * <code>string fromUserName = 10;</code>
       */
      @java.lang.Override
      public java.lang.String getFromUserName() {
        return instance.getFromUserName();
      }
      /**
       * <code>string fromUserName = 10;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getFromUserNameBytes() {
        return instance.getFromUserNameBytes();
      }
      /**
       * <code>string fromUserName = 10;</code>
       */
      public Builder setFromUserName(
          java.lang.String value) {
        copyOnWrite();
        instance.setFromUserName(value);
        return this;
      }
      /**
       * <code>string fromUserName = 10;</code>
       */
      public Builder clearFromUserName() {
        copyOnWrite();
        instance.clearFromUserName();
        return this;
      }
      /**
       * <code>string fromUserName = 10;</code>
       */
      public Builder setFromUserNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // Invalid UTF-8 throws IllegalArgumentException from the private setter after copyOnWrite,
        // and the name stays as it was.
        instance.setFromUserNameBytes(value);
        return this;
      }

      /**
       * <code>string fromUserHead = 11;</code>
       */
      @java.lang.Override
      public java.lang.String getFromUserHead() {
        return instance.getFromUserHead();
      }
      /**
       * <code>string fromUserHead = 11;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getFromUserHeadBytes() {
        return instance.getFromUserHeadBytes();
      }
      /**
       * <code>string fromUserHead = 11;</code>
       */
      public Builder setFromUserHead(
          java.lang.String value) {
        copyOnWrite();
        instance.setFromUserHead(value);
        return this;
      }
      /**
       * <code>string fromUserHead = 11;</code>
       */
      public Builder clearFromUserHead() {
        copyOnWrite();
        instance.clearFromUserHead();
        return this;
      }
      /**
       * <code>string fromUserHead = 11;</code>
       */
      public Builder setFromUserHeadBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setFromUserHeadBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ChatMsg)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      // Same dispatch as the other messages. Unknown operations throw
      // UnsupportedOperationException.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // All fields are primitives, Strings or a ByteString, none of which change in place, so
          // nothing further needs freezing.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg other = (com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg) arg1;
          // Each field's has-value flag is its non-default test, and other's value is taken only
          // when its flag is set. Example: chatType 2 merged with other chatType 0 stays 2.
          chatType_ = visitor.visitInt(chatType_ != 0, chatType_,
              other.chatType_ != 0, other.chatType_);
          fromUserId_ = visitor.visitLong(fromUserId_ != 0L, fromUserId_,
              other.fromUserId_ != 0L, other.fromUserId_);
          fromUserGameId_ = visitor.visitLong(fromUserGameId_ != 0L, fromUserGameId_,
              other.fromUserGameId_ != 0L, other.fromUserGameId_);
          toUserId_ = visitor.visitLong(toUserId_ != 0L, toUserId_,
              other.toUserId_ != 0L, other.toUserId_);
          messageId_ = visitor.visitLong(messageId_ != 0L, messageId_,
              other.messageId_ != 0L, other.messageId_);
          timeStamp_ = visitor.visitLong(timeStamp_ != 0L, timeStamp_,
              other.timeStamp_ != 0L, other.timeStamp_);
          messageType_ = visitor.visitInt(messageType_ != 0, messageType_,
              other.messageType_ != 0, other.messageType_);
          // The payload's flag is an identity comparison with ByteString.EMPTY. A non-empty
          // payload in other replaces this one, and an empty one never clears it.
          message_ = visitor.visitByteString(message_ != com.google.protobuf.ByteString.EMPTY, message_,
              other.message_ != com.google.protobuf.ByteString.EMPTY, other.message_);
          state_ = visitor.visitInt(state_ != 0, state_,
              other.state_ != 0, other.state_);
          fromUserName_ = visitor.visitString(!fromUserName_.isEmpty(), fromUserName_,
              !other.fromUserName_.isEmpty(), other.fromUserName_);
          fromUserHead_ = visitor.visitString(!fromUserHead_.isEmpty(), fromUserHead_,
              !other.fromUserHead_.isEmpty(), other.fromUserHead_);
          com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              mergeVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                  .INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          // Reads until tag 0. Duplicate tags overwrite earlier values, so the last wins.
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8 is field 1 as a varint, which carries chatType.
                case 8: {

                  chatType_ = input.readInt32();
                  break;
                }
                case 16: {

                  fromUserId_ = input.readInt64();
                  break;
                }
                // Tag 24 is field 3 as a varint, which carries fromUserGameId.
                case 24: {

                  fromUserGameId_ = input.readInt64();
                  break;
                }
                // Tag 32 is field 4 as a varint (4 << 3 | 0), which carries toUserId.
                case 32: {

                  toUserId_ = input.readInt64();
                  break;
                }
                // Tag 40 is field 5 as a varint (5 << 3 | 0), which carries messageId.
                case 40: {

                  messageId_ = input.readInt64();
                  break;
                }
                // Tag 48 is field 6 as a varint (6 << 3 | 0), which carries timeStamp.
                case 48: {

                  timeStamp_ = input.readInt64();
                  break;
                }
                // Tag 56 is field 7 as a varint (7 << 3 | 0), read as int32 messageType.
                case 56: {

                  messageType_ = input.readInt32();
                  break;
                }
                // Tag 66 is field 8 with wire type 2 (8 << 3 | 2). readBytes takes the length
                // prefix and reads that many bytes without any UTF-8 check.
                case 66: {

                  message_ = input.readBytes();
                  break;
                }
                // Tag 72 is field 9 as a varint (9 << 3 | 0), which carries state.
                case 72: {

                  state_ = input.readInt32();
                  break;
                }
                // Tag 82 is field 10 (10 << 3 | 2), a length-prefixed string that must be valid
                // UTF-8.
                case 82: {
                  java.lang.String s = input.readStringRequireUtf8();

                  fromUserName_ = s;
                  break;
                }
                // Tag 90 is field 11 (11 << 3 | 2), a length-prefixed UTF-8 fromUserHead.
                case 90: {
                  java.lang.String s = input.readStringRequireUtf8();

                  fromUserHead_ = s;
                  break;
                }
                // Unknown fields are skipped and not kept. An end-group tag stops the loop.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
               }
             }
             catch (com.google.protobuf.InvalidProtocolBufferException e) {
               // Wraps the failure together with the partly filled ChatMsg.
               throw new RuntimeException(e.setUnfinishedMessage(this));
             } catch (java.io.IOException e) {
               throw new RuntimeException(
                   new com.google.protobuf.InvalidProtocolBufferException(
                       e.getMessage()).setUnfinishedMessage(this));
             }
          }
        }
        // Reached by fall-through after MERGE_FROM_STREAM, which filled this instance in place.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazily creates the single parser, which nested reads in ChatNtf and ChatHistoryRes
          // also get through ChatMsg.parser().
          if (PARSER == null) {    synchronized (com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }


    // @@protoc_insertion_point(class_scope:ChatMsg)
    private static final com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg DEFAULT_INSTANCE;
    static {
      // Built and frozen at class load. Its empty payload is the ByteString.EMPTY instance that
      // VISIT compares against.
      ChatMsg defaultInstance = new ChatMsg();
      DEFAULT_INSTANCE = defaultInstance;
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ChatMsg> PARSER;

    public static com.google.protobuf.Parser<ChatMsg> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  /**
   * Read-only view over a history reply: a 64-bit result code, a game id and an ordered list of
   * ChatMsg entries in field 3.
   */
  public interface ChatHistoryResOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ChatHistoryRes)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int64 resultCode = 1;</code>
     */
    long getResultCode();

    /**
     * <code>int64 gameId = 2;</code>
     */
    long getGameId();

    /**
     * <code>repeated .ChatMsg chatMsgList = 3;</code>
     */
    java.util.List<com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg>
        getChatMsgListList();
    /**
     * <code>repeated .ChatMsg chatMsgList = 3;</code>
     */
    com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg getChatMsgList(int index);
    /**
     * <code>repeated .ChatMsg chatMsgList = 3;</code>
     */
    int getChatMsgListCount();
  }
  /**
   * <pre>
   *拉取消息历史记录    RES
   * </pre>
   *
   * Protobuf type {@code ChatHistoryRes}
   */
  public  static final class ChatHistoryRes extends
      com.google.protobuf.GeneratedMessageLite<
          ChatHistoryRes, ChatHistoryRes.Builder> implements
      // @@protoc_insertion_point(message_implements:ChatHistoryRes)
      ChatHistoryResOrBuilder {
    /**
     * The list starts as the shared empty list, which cannot be modified, so the first change
     * takes a mutable copy.
     */
    private ChatHistoryRes() {
      chatMsgList_ = emptyProtobufList();
    }
    private int bitField0_;
    public static final int RESULTCODE_FIELD_NUMBER = 1;
    /**
     * int64 result code. Zero is left out on the wire and cannot override a non-zero value in a
     * merge.
     */
    private long resultCode_;
    /**
     * <code>int64 resultCode = 1;</code>
     */

    public long getResultCode() {
      return resultCode_;
    }
    /**
     * <code>int64 resultCode = 1;</code>
     */
    private void setResultCode(long value) {

      resultCode_ = value;
    }
    /**
     * <code>int64 resultCode = 1;</code>
     */
    private void clearResultCode() {

      resultCode_ = 0L;
    }

    public static final int GAMEID_FIELD_NUMBER = 2;
    private long gameId_;
    /**
     * <code>int64 gameId = 2;</code>
     */

    public long getGameId() {
      return gameId_;
    }
    /**
     * <code>int64 gameId = 2;</code>
     */
    private void setGameId(long value) {

      gameId_ = value;
    }
    /**
     * <code>int64 gameId = 2;</code>
     */
    private void clearGameId() {

      gameId_ = 0L;
    }

    public static final int CHATMSGLIST_FIELD_NUMBER = 3;
    /**
     * Field 3 this time, not 1 as in ChatNtf, so each entry's tag is 26 rather than 10.
     */
    private com.google.protobuf.Internal.ProtobufList<com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg> chatMsgList_;
    /**
     * <code>repeated .ChatMsg chatMsgList = 3;</code>
     */
    public java.util.List<com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg> getChatMsgListList() {
      // Returns the backing list itself. Once the message is built it is frozen, so modifying it
      // throws UnsupportedOperationException.
      return chatMsgList_;
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 3;</code>
     */
    public java.util.List<? extends com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsgOrBuilder> 
        getChatMsgListOrBuilderList() {
      return chatMsgList_;
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 3;</code>
     */
    public int getChatMsgListCount() {
      return chatMsgList_.size();
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 3;</code>
     */
    public com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg getChatMsgList(int index) {
      return chatMsgList_.get(index);
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 3;</code>
     */
    public com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsgOrBuilder getChatMsgListOrBuilder(
        int index) {
      return chatMsgList_.get(index);
    }
    /**
     * Takes a mutable copy whenever the current list cannot be modified, so lists held by built
     * messages are never changed in place.
     */
    private void ensureChatMsgListIsMutable() {
      if (!chatMsgList_.isModifiable()) {
        chatMsgList_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(chatMsgList_);
       }
    }

    /**
     * <code>repeated .ChatMsg chatMsgList = 3;</code>
     */
    private void setChatMsgList(
        int index, com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureChatMsgListIsMutable();
      chatMsgList_.set(index, value);
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 3;</code>
     */
    private void setChatMsgList(
        int index, com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg.Builder builderForValue) {
      ensureChatMsgListIsMutable();
      chatMsgList_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 3;</code>
     */
    private void addChatMsgList(QpMessageBeanModel.ChatMsg value) {
      // Null is rejected before any copy is taken, and then the value is appended.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureChatMsgListIsMutable();
      chatMsgList_.add(value);
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 3;</code>
     */
    private void addChatMsgList(
        int index, com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureChatMsgListIsMutable();
      // index may equal the count, which appends. A larger index throws IndexOutOfBoundsException.
      chatMsgList_.add(index, value);
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 3;</code>
     */
    private void addChatMsgList(
        com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg.Builder builderForValue) {
      ensureChatMsgListIsMutable();
      chatMsgList_.add(builderForValue.build());
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 3;</code>
     */
    private void addChatMsgList(
        int index, com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg.Builder builderForValue) {
      ensureChatMsgListIsMutable();
      chatMsgList_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 3;</code>
     */
    private void addAllChatMsgList(
        java.lang.Iterable<? extends com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg> values) {
      ensureChatMsgListIsMutable();
      // The list is made mutable first, and then AbstractMessageLite.addAll appends the values in
      // iteration order.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, chatMsgList_);
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 3;</code>
     */
    private void clearChatMsgList() {
      // Points back at the shared empty list rather than clearing a list that may be frozen or
      // shared.
      chatMsgList_ = emptyProtobufList();
    }
    /**
     * <code>repeated .ChatMsg chatMsgList = 3;</code>
     */
    private void removeChatMsgList(int index) {
      ensureChatMsgListIsMutable();
      chatMsgList_.remove(index);
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // The scalars go first, then one field-3 entry per ChatMsg. Example: resultCode 1 with two
      // all-default ChatMsg entries gives bytes 8, 1, 26, 0, 26, 0, each empty entry being a tag
      // and a zero length.
      if (resultCode_ != 0L) {
        output.writeInt64(1, resultCode_);
      }
      if (gameId_ != 0L) {
        output.writeInt64(2, gameId_);
      }
      for (int i = 0; i < chatMsgList_.size(); i++) {
        output.writeMessage(3, chatMsgList_.get(i));
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      // Cached after the first computation, and must match writeTo field for field.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (resultCode_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, resultCode_);
      }
      if (gameId_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, gameId_);
      }
      // Each entry adds its tag byte, its length varint and its body; an all-default entry costs 2
      // bytes.
      for (int i = 0; i < chatMsgList_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, chatMsgList_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Same base-class parse path. List entries are read one per tag-26 occurrence.
     */
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatHistoryRes parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatHistoryRes parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatHistoryRes parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatHistoryRes parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatHistoryRes parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatHistoryRes parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatHistoryRes parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatHistoryRes parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatHistoryRes parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatHistoryRes parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts with zero scalars and the shared empty list.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatHistoryRes prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     *拉取消息历史记录    RES
     * </pre>
     *
     * Protobuf type {@code ChatHistoryRes}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatHistoryRes, Builder> implements
        // @@protoc_insertion_point(builder_implements:ChatHistoryRes)
        com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatHistoryResOrBuilder {
      // Construct using com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatHistoryRes.newBuilder()
      private Builder() {
        // The builder takes DEFAULT_INSTANCE as its template and keeps its own working instance.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 resultCode = 1;</code>
       */

      @java.lang.Override
      public long getResultCode() {
        return instance.getResultCode();
      }
      /**
       * <code>int64 resultCode = 1;</code>
       */
      public Builder setResultCode(long value) {
        copyOnWrite();
        instance.setResultCode(value);
        return this;
      }
      /**
       * <code>int64 resultCode = 1;</code>
       */
      public Builder clearResultCode() {
        copyOnWrite();
        instance.clearResultCode();
        return this;
      }

      /**
       * <code>int64 gameId = 2;</code>
       */

      @java.lang.Override
      public long getGameId() {
        return instance.getGameId();
      }
      /**
       * <code>int64 gameId = 2;</code>
       */
      public Builder setGameId(long value) {
        copyOnWrite();
        instance.setGameId(value);
        return this;
      }
      /**
       * <code>int64 gameId = 2;</code>
       */
      public Builder clearGameId() {
        copyOnWrite();
        instance.clearGameId();
        return this;
      }

      /**
       * <code>repeated .ChatMsg chatMsgList = 3;</code>
       */

      @java.lang.Override
      public java.util.List<com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg> getChatMsgListList() {
        // A read-only view so callers cannot change the working list without copyOnWrite running
        // first.
        return java.util.Collections.unmodifiableList(
            instance.getChatMsgListList());
      }
      /**
       * <code>repeated .ChatMsg chatMsgList = 3;</code>
       */

      @java.lang.Override
      public int getChatMsgListCount() {
        return instance.getChatMsgListCount();
      }/**
       * <code>repeated .ChatMsg chatMsgList = 3;</code>
       */

      @java.lang.Override
      public com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg getChatMsgList(int index) {
        return instance.getChatMsgList(index);
      }
      /**
       * <code>repeated .ChatMsg chatMsgList = 3;</code>
       */
      public Builder setChatMsgList(
          int index, com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg value) {
        copyOnWrite();
        // index must be in 0 to count - 1; otherwise the list throws after copyOnWrite has already
        // run.
        instance.setChatMsgList(index, value);
        return this;
      }
      /**
       * <code>repeated .ChatMsg chatMsgList = 3;</code>
       */
      public Builder setChatMsgList(
          int index, com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg.Builder builderForValue) {
        copyOnWrite();
        instance.setChatMsgList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .ChatMsg chatMsgList = 3;</code>
       */
      public Builder addChatMsgList(com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg value) {
        copyOnWrite();
        instance.addChatMsgList(value);
        return this;
      }
      /**
       * <code>repeated .ChatMsg chatMsgList = 3;</code>
       */
      public Builder addChatMsgList(
          int index, com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg value) {
        copyOnWrite();
        // Inserts at index and shifts later entries right, and null throws NullPointerException.
        instance.addChatMsgList(index, value);
        return this;
      }
      /**
       * <code>repeated .ChatMsg chatMsgList = 3;</code>
       */
      public Builder addChatMsgList(
          com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg.Builder builderForValue) {
        copyOnWrite();
        instance.addChatMsgList(builderForValue);
        return this;
      }
      /**
       * <code>repeated .ChatMsg chatMsgList = 3;</code>
       */
      public Builder addChatMsgList(
          int index, com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg.Builder builderForValue) {
        copyOnWrite();
        instance.addChatMsgList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .ChatMsg chatMsgList = 3;</code>
       */
      public Builder addAllChatMsgList(
          java.lang.Iterable<? extends com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg> values) {
        copyOnWrite();
        // Appends all values in iteration order to the working copy's list.
        instance.addAllChatMsgList(values);
        return this;
      }
      /**
       * <code>repeated .ChatMsg chatMsgList = 3;</code>
       */
      public Builder clearChatMsgList() {
        copyOnWrite();
        // Points the working copy back at the shared empty list.
        instance.clearChatMsgList();
        return this;
      }
      /**
       * <code>repeated .ChatMsg chatMsgList = 3;</code>
       */
      public Builder removeChatMsgList(int index) {
        copyOnWrite();
        // Removes the entry at index and shifts the rest left.
        instance.removeChatMsgList(index);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ChatHistoryRes)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      // Same dispatch as ChatNtf: MAKE_IMMUTABLE freezes the list, and VISIT merges scalars and
      // appends lists.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatHistoryRes();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes chatMsgList_ so a built ChatHistoryRes cannot be changed through its list
          // getter.
          chatMsgList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatHistoryRes other = (com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatHistoryRes) arg1;
          // Scalars merge by the non-zero rule. Example: resultCode 0 merged with other resultCode
          // 3 becomes 3, while gameId 8 merged with other gameId 0 stays 8.
          resultCode_ = visitor.visitLong(resultCode_ != 0L, resultCode_,
              other.resultCode_ != 0L, other.resultCode_);
          gameId_ = visitor.visitLong(gameId_ != 0L, gameId_,
              other.gameId_ != 0L, other.gameId_);
          // With the merge visitor, other's entries are appended after this message's entries, in
          // their order.
          chatMsgList_= visitor.visitList(chatMsgList_, other.chatMsgList_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {

                  resultCode_ = input.readInt64();
                  break;
                }
                case 16: {

                  gameId_ = input.readInt64();
                  break;
                }
                // Tag 26 is field 3 with wire type 2 (3 << 3 | 2). Each occurrence parses one
                // ChatMsg from its length-prefixed bytes and appends it.
                case 26: {
                  // The first entry read replaces the shared empty list with a mutable copy, and
                  // later entries reuse it.
                  if (!chatMsgList_.isModifiable()) {
                    chatMsgList_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(chatMsgList_);
                  }
                  chatMsgList_.add(
                      input.readMessage(com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatMsg.parser(), extensionRegistry));
                  break;
                }
                // Unknown fields are skipped. A false result from skipField ends the loop.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
               }
             }
             catch (com.google.protobuf.InvalidProtocolBufferException e) {
               // Wraps the failure together with the partly filled reply, including the entries
               // read so far.
               throw new RuntimeException(e.setUnfinishedMessage(this));
             } catch (java.io.IOException e) {
               throw new RuntimeException(
                   new com.google.protobuf.InvalidProtocolBufferException(
                       e.getMessage()).setUnfinishedMessage(this));
             }
          }
        }
        // Reached by fall-through after MERGE_FROM_STREAM, which filled this instance in place.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazily creates the single parser under the class lock; PARSER is volatile for the
          // lock-free first check.
          if (PARSER == null) {    synchronized (com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatHistoryRes.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }


    // @@protoc_insertion_point(class_scope:ChatHistoryRes)
    private static final com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatHistoryRes DEFAULT_INSTANCE;
    static {
      // makeImmutable on the default runs MAKE_IMMUTABLE, which also freezes its empty list.
      ChatHistoryRes defaultInstance = new ChatHistoryRes();
      DEFAULT_INSTANCE = defaultInstance;
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.caldavel.gmspersdk.proto.QpMessageBeanModel.ChatHistoryRes getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ChatHistoryRes> PARSER;

    /**
     * Returns the one parser created through GET_PARSER.
     */
    public static com.google.protobuf.Parser<ChatHistoryRes> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  // @@protoc_insertion_point(outer_class_scope)
}
