/*
 * Describes a function declaration: its original, its container, the functions it overrides, and
 * flags such as suspend, operator, infix and inline. newCopyBuilder starts a Builder. Its setters
 * each return a builder, so changes can be chained until build produces the copy.
 */
package com.walletconnect;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FunctionDescriptor extends CallableMemberDescriptor {

    @NotNull
    FunctionDescriptor getOriginal();

    @Override
    @NotNull
    DeclarationDescriptor getContainingDeclaration();

    /**
     * Annotated nullable, so callers must handle a null result from substitution.
     */
    @Nullable
    FunctionDescriptor substitute(@NotNull TypeSubstitutor substitutor);

    @Override
    @NotNull
    Collection<? extends FunctionDescriptor> getOverriddenDescriptors();

    /**
     * 用于创建复制描述符的工厂实现。
     */
    interface Builder<D extends FunctionDescriptor> {

        /**
         * Every setter returns a Builder<D>, so calls can be chained before build.
         */
        @NotNull
        Builder<D> setOwner(
                @NotNull DeclarationDescriptor owner);

        /**
         * The original may be passed as null, per its annotation.
         */
        @NotNull
        Builder<D> setOriginal(
                @Nullable
                        CallableMemberDescriptor original);

        @NotNull
        Builder<D> setSubstitution(
                @NotNull TypeSubstitution substitution);

        @NotNull
        Builder<D> setSignatureChange();

        @NotNull
        Builder<D> setPreserveSourceElement();

        @NotNull
        Builder<D> setDispatchReceiver(
                @Nullable ReceiverParameterDescriptor receiverParameter);

        @NotNull
        Builder<D> setReturnType(
                @NotNull KotlinType type);

        @NotNull
        Builder<D> setReceiverParameter(
                @Nullable ReceiverParameterDescriptor receiverParameter);

        @NotNull
        Builder<D> setValueParameters(
                @NotNull List<ValueParameterDescriptor> valueParameters);

        @NotNull
        Builder<D> setTypeParameters(
                @NotNull List<TypeParameterDescriptor> typeParameters);

        @NotNull
        Builder<D> setVisibility(
                @NotNull DescriptorVisibility visibility);

        @NotNull
        Builder<D> setModality(
                @NotNull Modality modality);

        @NotNull
        Builder<D> setCopyOverrides(
                boolean copyOverrides);

        @NotNull
        Builder<D> setAdditionalAnnotations(
                @NotNull Annotations additionalAnnotations);

        @NotNull
        Builder<D> setName(
                @NotNull Name name);

        @NotNull
        Builder<D> setKind(
                @NotNull CallableMemberDescriptor.Kind kind);

        @NotNull
        Builder<D> setDropOriginalInContainingParts();

        @NotNull
        Builder<D> setHiddenToOvercomeSignatureClash();

        @NotNull
        Builder<D> setHiddenForResolutionEverywhereBesideSupercalls();

        /**
         * The type V is tied to the key's type parameter, so a key only accepts values of its own
         * declared type.
         */
        @NotNull
        <V> Builder<D> setUserData(
                @NotNull CallableDescriptor.UserDataKey<V> key, V value);

        /**
         * build is annotated nullable, so a copy is not guaranteed and the result must be checked.
         */
        @Nullable
        D build();
    }

    /**
     * May be null, per its annotation.
     */
    @Nullable
    FunctionDescriptor getInitialSignature();

    boolean isHiddenToOvercomeClash();

    boolean hasSynthesizedParameterNames();

    boolean isHiddenForResolutionEverywhereBesideSupercalls();

    boolean isSuspend();

    boolean isOperator();

    boolean isInfix();

    boolean isInline();

    /**
     * Entry point for copying. The builder's type is bounded by FunctionDescriptor, so build
     * yields some FunctionDescriptor subtype or null.
     */
    @NotNull
    Builder<? extends FunctionDescriptor> newCopyBuilder();
}
