// Stand-in for LeanCloud 8.x's Messages: the protobuf file of the realtime protocol's messages.
// The protocol's message types are not rebuilt, so its descriptor lists none.
package cn.leancloud;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;

public final class Messages {
    private static Descriptors.FileDescriptor descriptor;

    public static synchronized Descriptors.FileDescriptor getDescriptor() {
        if (descriptor == null) {
            try {
                descriptor = Descriptors.FileDescriptor.buildFrom(
                        DescriptorProtos.FileDescriptorProto.newBuilder()
                                .setName("messages.proto").setPackage("cn.leancloud").build(),
                        new Descriptors.FileDescriptor[0]);
            } catch (Descriptors.DescriptorValidationException e) {
                throw new IllegalStateException(e);
            }
        }
        return descriptor;
    }
}
