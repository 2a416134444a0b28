/*
 * Packs many small roles onto one object. Each constructor or factory sets kind and fills primary
 * and secondary, and each method casts those two fields to the types its role needs, so a method
 * works only on an instance built for that role. Kind 1 holds a cross-process file lock, taken by
 * acquireProcessLock and dropped by release2. Kind 7 pairs strings with their JSON-escaped bytes,
 * kind 6 filters a profile source by allowed sizes, and kind 10 indexes per-row entries of a
 * bounding box. Other instances complete a deferred result from install-referrer callbacks, build
 * context bindings, forward key-value events, send text frames, or read a write tree at a fixed
 * path to resolve, merge or compute snapshots.
 */
package app.installreferrer;

import android.content.Context;
import android.util.Log;
import android.util.Size;
import android.view.WindowInsetsAnimation;

import app.predictions.ObjectHolderAdapter;

import androidx.recyclerview.widget.i2_2;

import attribution.ReferrerInfo;

import binding.BindingConfig;
import binding.ContextBinding;

import buffer.Buffer;
import buffer.ByteString;
import buffer.Options;

import capture.Metadata;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import compat.Quirks;

import core.CompoundWrite;
import core.DataPath;
import core.RankState;

import detect.BoundingBox;

import encoder.ImmutableProfileSet;
import encoder.ProfileSet;
import encoder.ProfileSource;
import encoder.VideoProfile;

import events.ResultSink;

import filter.MentionClickListener;

import holder.BecomeHealerFormHolder;
import holder.StringPairListener;

import inject.ContextModule;
import inject.InstanceProvider;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jobs.DeferredResult;
import jobs.IncompleteState;
import jobs.StatefulJob;

import json.JsonEscapes;

import layout.EdgeInsets;

import model.KeyValue;

import quirk.SizeQuirk;

import razerdp.basepopup.b_2;

import snapshot.ChildKey;
import snapshot.CompositeWriteEntry;
import snapshot.EmptyNode;
import snapshot.IndexedNode;
import snapshot.Node;

import socket.SocketEvent;
import socket.SocketWriter;

import task.TaskRunnable;

import utilities.Checks;
import utilities.ImmutableTree;
import view.CacheNode;

/**
 * Holds two values whose meaning depends on {@code kind}; several small,
 * unrelated roles share this class.
 */
public class MultiTypeHolder implements InstallReferrerStateListener,
        ProfileSource,
        StringPairListener,
        InstanceProvider {
    /**
     * Fixed at construction and read only by toString. The other methods trust that the matching
     * constructor put the types they cast to into primary and secondary.
     */
    public final int kind;
    /**
     * Untyped payloads. Reading them through a method meant for another kind fails with
     * ClassCastException.
     */
    public Object primary;
    public Object secondary;

    /**
     * Opens generatefid.lock in the app's files directory, creating it if absent, and blocks in
     * FileChannel.lock until an exclusive lock on the whole file is held. On success it returns a
     * kind-1 holder with the channel as primary and the lock as secondary. An IOException, Error
     * or OverlappingFileLockException is logged and yields null, so callers must handle null and
     * otherwise call release2 later.
     */
    public static MultiTypeHolder acquireProcessLock(Context context) {
        FileLock fileLock = null;
        FileChannel channel = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            fileLock = channel.lock();
            return new MultiTypeHolder(channel, fileLock, 1);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // Each resource is released only if it was obtained before the failure.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    // Writes each string as a quoted, escaped JSON string and keeps its bytes.
    public static MultiTypeHolder ofEscapedStrings(String... strArr) {
        // Pairs a clone of the input (primary) with an Options of the encoded forms (secondary),
        // in the same order. An IOException from the buffer is rethrown as an AssertionError.
        try {
            ByteString[] byteStrings = new ByteString[strArr.length];
            Buffer buffer = new Buffer();
            for (int i = 0; i < strArr.length; i++) {
                String str = strArr[i];
                String[] replacements = JsonEscapes.REPLACEMENT_CHARS;
                buffer.writeByte(34);
                int length = str.length();
                // Start of the run of characters not yet copied, so unescaped text is written in
                // bulk rather than one character at a time.
                int i2 = 0;
                for (int i3 = 0; i3 < length; i3++) {
                    char charAt = str.charAt(i3);
                    String str2;
                    // A character below 128 is looked up in the replacement table, and a null
                    // entry copies it unchanged. U+2028 and U+2029 get explicit escapes, and every
                    // other non-ASCII character is kept as is.
                    if (charAt < 128) {
                        str2 = replacements[charAt];
                        if (str2 == null) {
                            continue;
                        }
                    } else if (charAt == 8232) {
                        str2 = "\\u2028";
                    } else if (charAt == 8233) {
                        str2 = "\\u2029";
                    } else {
                        continue;
                    }
                    if (i2 < i3) {
                        buffer.writeSubstring(i2, i3, str);
                    }
                    buffer.writeUtf8(str2);
                    i2 = i3 + 1;
                }
                if (i2 < length) {
                    buffer.writeSubstring(i2, length, str);
                }
                buffer.writeByte(34);
                // Drops the opening quote just written, so each stored ByteString is the escaped
                // text followed by the closing quote. Input ab is stored as the three bytes a, b
                // and a double quote.
                buffer.readByte();
                // Reading the whole remaining size empties the buffer, so the next string starts
                // from nothing.
                byteStrings[i] = buffer.readByteString(buffer.size);
            }
            // The clone keeps later changes to the caller's array out of the stored strings.
            return new MultiTypeHolder((String[]) strArr.clone(), Options.of(byteStrings), 7);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Kind 5 leaves both payloads null, and toString falls back to Object's form for it.
     */
    public MultiTypeHolder() {
        this.kind = 5;
    }

    /**
     * Stores both payloads unchecked. The caller must pick a kind whose methods cast them
     * correctly.
     */
    public MultiTypeHolder(Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Builds a KeyValue from the pair, or null when the first string is null whatever the second
     * is. It asks the RankState in primary for the matching events and passes that list to the
     * ResultSink held by the adapter in secondary. This is the kind-8 layout.
     */
    @Override
    public void notifyListener(String str, String str2) {
        KeyValue entry;
        if (str != null) {
            entry = KeyValue.of(str, str2);
        } else {
            entry = null;
        }
        List events = ((RankState) this.primary).eventsFor(entry);
        ((ResultSink) ((ObjectHolderAdapter) this.secondary).target).accept(events);
    }

    /**
     * Kind 3 copies the lower and upper inset bounds into EdgeInsets so toString can print them.
     */
    public MultiTypeHolder(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 3;
        this.primary = EdgeInsets.from(bounds.getLowerBound());
        this.secondary = EdgeInsets.from(bounds.getUpperBound());
    }

    /**
     * Fails when the delegate source reports the index unavailable. With no quirk entries, the
     * delegate's answer stands. Otherwise at least one video profile's width and height must be in
     * the allowed set. For example, with 1920x1080 allowed and profiles 1280x720 and 1920x1080,
     * the result is true.
     */
    @Override
    public boolean isAvailable(int imageInfoIndex) {
        if (!((ProfileSource) this.primary).isAvailable(imageInfoIndex)) {
            return false;
        }
        Object obj = this.secondary;
        if (((ArrayList) ((MentionClickListener) obj).entries).isEmpty()) {
            return true;
        }
        ProfileSet profiles = ((ProfileSource) this.primary).getFilteredSource(imageInfoIndex);
        // The delegate claimed availability but gave no profiles, which counts as unavailable.
        if (profiles == null) {
            return false;
        }
        if (((ArrayList) ((MentionClickListener) obj).entries).isEmpty()) {
            if (profiles.getVideoProfiles().isEmpty()) {
                return false;
            }
            return true;
        }
        Iterator<VideoProfile> it = ((List<VideoProfile>) profiles.getVideoProfiles()).iterator();
        while (it.hasNext()) {
            VideoProfile next = it.next();
            Object obj2 = this.secondary;
            // android.util.Size compares width and height by value, so a fresh Size per profile
            // can match set members.
            if (((Set) ((MentionClickListener) obj2).allowedSizes).contains(new Size(next.width, next.height))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when the delegate reports the index unavailable. With no quirk entries or no
     * profiles, the delegate's set is returned unchanged. Otherwise a new immutable set keeps the
     * delegate's duration, file format and audio profiles but only the allowed-size video
     * profiles.
     */
    @Override
    public ProfileSet getFilteredSource(int imageInfoIndex) {
        if (!((ProfileSource) this.primary).isAvailable(imageInfoIndex)) {
            return null;
        }
        ProfileSet profiles = ((ProfileSource) this.primary).getFilteredSource(imageInfoIndex);
        Object obj = this.secondary;
        if (!((ArrayList) ((MentionClickListener) obj).entries).isEmpty() && profiles != null) {
            if (((ArrayList) ((MentionClickListener) obj).entries).isEmpty()) {
                return profiles;
            }
            ArrayList arrayList = new ArrayList();
            for (VideoProfile next : (List<VideoProfile>) profiles.getVideoProfiles()) {
                Object obj2 = this.secondary;
                if (((Set) ((MentionClickListener) obj2).allowedSizes).contains(new Size(next.width, next.height))) {
                    arrayList.add(next);
                }
            }
            // An empty filtered list gives null rather than an empty set, in line with isAvailable
            // returning false for the same input.
            if (!arrayList.isEmpty()) {
                return ImmutableProfileSet.create(profiles.getDefaultDurationSeconds(),
                        profiles.getRecommendedFileFormat(), profiles.getAudioProfiles(), arrayList);
            }
            return null;
        }
        return profiles;
    }

    /**
     * Kind 6 wraps the source and builds the size filter from the quirks of type SizeQuirk.
     */
    public MultiTypeHolder(ProfileSource source, Quirks quirks) {
        this.kind = 6;
        this.primary = source;
        this.secondary = new MentionClickListener(quirks.getAll(SizeQuirk.class));
    }

    /**
     * Resolves one child of the primary path against the write tree in secondary. A complete write
     * at the child path wins. Failing that, if the cache holds full data for the child, the writes
     * under that path are applied over the cached child. Otherwise the result is null.
     */
    public Node resolveSnapshot(ChildKey childKey, CacheNode cacheNode) {
        CompoundWrite childWrites;
        RankState writeTree = (RankState) this.secondary;
        // getClass forces a NullPointerException here if secondary is null, before any other work.
        writeTree.getClass();
        DataPath path = ((DataPath) this.primary).child(childKey);
        Node complete = ((CompoundWrite) writeTree.writes).getCompleteNode(path);
        if (complete != null) {
            return complete;
        }
        if (cacheNode.isCompleteForChild(childKey)) {
            childWrites = ((CompoundWrite) writeTree.writes).childCompoundWrite(path);
            return childWrites.apply(((IndexedNode) cacheNode.indexedNode).node.getImmediateChild(childKey));
        }
        return null;
    }

    /**
     * Kind 4 pairs a form holder (secondary), whose executor submit uses, with a socket writer
     * (primary). It registers this holder as the writer's listener so the writer can call back
     * into it.
     */
    public MultiTypeHolder(BecomeHealerFormHolder becomeHealerFormHolder, SocketWriter writer) {
        this.kind = 4;
        this.secondary = becomeHealerFormHolder;
        this.primary = writer;
        writer.listener = this;
    }

    /**
     * Builds the children at the primary path. A complete write there replaces everything, so its
     * children are copied onto an empty node. Otherwise each child of potentialComplete gets the
     * writes under its own key applied, and then nodes written directly by the writes are laid
     * over the result.
     */
    public Node mergeSnapshot(Node potentialComplete) {
        RankState writeTree = (RankState) this.secondary;
        writeTree.getClass();
        Node result = EmptyNode.EMPTY;

        DataPath path = (DataPath) this.primary;
        CompoundWrite writes = (CompoundWrite) writeTree.writes;
        Node complete = writes.getCompleteNode(path);

        if (complete != null) {
            // An empty complete node yields EMPTY without iterating.
            if (!complete.isEmpty()) {
                for (CompositeWriteEntry compositeWriteEntry : (Iterable<CompositeWriteEntry>) complete) {
                    result = result.updateImmediateChild(
                            compositeWriteEntry.key,
                            compositeWriteEntry.node);
                }
            }
            return result;
        }

        CompoundWrite childWrites = ((CompoundWrite) writeTree.writes).childCompoundWrite(path);

        for (CompositeWriteEntry compositeWriteEntry : (Iterable<CompositeWriteEntry>) potentialComplete) {
            result = result.updateImmediateChild(
                    compositeWriteEntry.key,
                    childWrites.childCompoundWrite(new DataPath(compositeWriteEntry.key))
                            .apply(compositeWriteEntry.node));
        }

        // Directly written children are applied last, so they override the merged values above.
        // When the root of the child write tree holds a node, that node's children are used;
        // otherwise only direct child trees that carry a value. For example, with cached children
        // a and b and a write to b, a stays, then b is replaced by the written node.
        List<CompositeWriteEntry> list = new ArrayList<>();
        ImmutableTree prefixTree = childWrites.tree;

        if (prefixTree.value != null) {
            for (CompositeWriteEntry compositeWriteEntry2 : (Iterable<CompositeWriteEntry>) (Node) prefixTree.value) {
                list.add(new CompositeWriteEntry(
                        compositeWriteEntry2.key,
                        compositeWriteEntry2.node));
            }
        } else {
            for (Map.Entry entry : (Iterable<Map.Entry>) prefixTree.children) {
                ImmutableTree childTree = (ImmutableTree) entry.getValue();

                if (childTree.value != null) {
                    list.add(new CompositeWriteEntry(
                            (ChildKey) entry.getKey(),
                            (Node) childTree.value));
                }
            }
        }

        for (CompositeWriteEntry compositeWriteEntry : list) {
            result = result.updateImmediateChild(
                    compositeWriteEntry.key,
                    compositeWriteEntry.node);
        }

        return result;
    }

    /**
     * Kind 10 keeps its own BoundingBox built from box and one slot per row from minY to maxY
     * inclusive. With minY 3 and maxY 7 it holds 5 slots.
     */
    public MultiTypeHolder(BoundingBox box) {
        this.kind = 10;
        this.primary = new BoundingBox(box);
        this.secondary = new i2_2[box.maxY - box.minY + 1];
    }

    /**
     * Resolves primary plus wr against the write tree. It returns null when a complete write
     * covers that location. Otherwise it returns the server snapshot's child at wr, with any
     * writes under the path applied.
     */
    public Node computeWriteSnapshot(DataPath wr, Node eventSnap, Node serverSnap) {
        RankState writeTree = (RankState) this.secondary;
        writeTree.getClass();
        Checks.check("Either existingEventSnap or existingServerSnap must exist", (eventSnap != null || serverSnap != null));
        DataPath path = ((DataPath) this.primary).concat(wr);
        if (((CompoundWrite) writeTree.writes).getCompleteNode(path) != null) {
            return null;
        }

        CompoundWrite childWrites = ((CompoundWrite) writeTree.writes).childCompoundWrite(path);
        // With no writes under the path, the server child is returned without calling apply.
        if (childWrites.tree.isEmpty()) {
            return serverSnap.getChild(wr);
        } else {
            return childWrites.apply(serverSnap.getChild(wr));
        }
    }

    /**
     * Builds a new ContextBinding on each call from the module's context and the config that the
     * provider in secondary returns.
     */
    @Override
    public Object get() {
        Context context = (Context) ((ContextModule) this.primary).context;
        Object provider = ((b_2) this.secondary).get();
        return new ContextBinding(context, (BindingConfig) provider);
    }

    // Returns the entry at the item's slot, else the closest filled slot within four on either side.
    public i2_2 findNearestEntry(int item) {
        i2_2[] slots = (i2_2[]) this.secondary;
        i2_2 entry = slots[toIndex(item)];
        if (entry != null) {
            return entry;
        }
        // Checks below, then above, at growing distance up to 4, so at equal distance the lower
        // slot wins. For example, if the item maps to slot 5, slots 5 and 4 are empty and slot 6
        // is filled, slot 6 is returned. An item whose slot lies outside the array throws
        // ArrayIndexOutOfBoundsException at the first lookup.
        for (int i = 1; i < 5; i++) {
            int index = toIndex(item) - i;
            if (index >= 0) {
                i2_2 holder = slots[index];
                if (holder != null) {
                    return holder;
                }
            }
            int index2 = toIndex(item) + i;
            if (index2 < slots.length) {
                i2_2 holder2 = slots[index2];
                if (holder2 != null) {
                    return holder2;
                }
            }
        }
        return null;
    }

    /**
     * Offset from the box's minY, so row minY maps to slot 0. The result is not bounds-checked.
     */
    public int toIndex(int i) {
        return i - ((BoundingBox) this.primary).minY;
    }

    /**
     * Hands the event, with this holder, to the form holder's executor inside a TaskRunnable. The
     * work runs wherever that executor schedules it, not inside this call.
     */
    public void submit(SocketEvent event) {
        ((BecomeHealerFormHolder) this.secondary).executor.execute(new TaskRunnable(4, this, event, false));
    }

    /**
     * Kind 8, the layout notifyListener expects.
     */
    public MultiTypeHolder(ObjectHolderAdapter cleverStorage, RankState persistenceService) {
        this.kind = 8;
        this.secondary = cleverStorage;
        this.primary = persistenceService;
    }

    /**
     * Releases the kind-1 lock before closing its channel. An IOException is logged, not thrown.
     */
    public void release2() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Sends the string as UTF-8 in a frame with type byte 1. It holds the writer's monitor, so
     * calls that synchronize on the same writer are serialized.
     */
    public void writeBytes(String str) {
        SocketWriter writer = (SocketWriter) this.primary;
        synchronized (writer) {
            writer.sendFrame((byte) 1, str.getBytes(SocketWriter.UTF8));
        }
    }

    /**
     * Returns the complete node the write tree holds for primary joined with dataPath, or null
     * when none covers it.
     */
    public Node getRecord(DataPath dataPath) {
        DataPath path = ((DataPath) this.primary).concat(dataPath);
        return ((CompoundWrite) ((RankState) this.secondary).writes).getCompleteNode(path);
    }


    /**
     * Completes with null only while the result is still incomplete, so a disconnect after setup
     * has already delivered leaves that result alone.
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {
        StatefulJob p = (DeferredResult) this.primary;
        if (StatefulJob.STATE.get(p) instanceof IncompleteState) {
            p.complete(null);
        }
    }

    /**
     * Any response code other than 0, the client's OK, completes with null. On 0 the referrer
     * details are copied into a ReferrerInfo tagged PlayStore. If reading them throws, the
     * exception is dropped and null is delivered. The connection is ended on every path, after
     * completing.
     */
    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        InstallReferrerClient client = (InstallReferrerClient) this.secondary;
        StatefulJob p = (DeferredResult) this.primary;
        ReferrerInfo source2 = null;
        if (responseCode != 0) {
            p.complete(null);
        } else {
            try {
                ReferrerDetails response = client.getInstallReferrer();
                long installBegin = response.getInstallBeginTimestampSeconds();
                String search = response.getInstallReferrer();
                long clickT = response.getReferrerClickTimestampSeconds();

                String key = "PlayStore";
                ReferrerInfo source = new ReferrerInfo();
                source.store = key;
                source.installBeginSeconds = installBegin;
                source.referrer = search;
                source.clickSeconds = clickT;
                source2 = source;
            } catch (Exception e) {
                e.toString();
            }

            while (true) {
                p.complete(source2);
                break;
            }
        }
        client.endConnection();
    }

    /**
     * Kind 2 prints output-file options with only the file and metadata filled, and kind 3 prints
     * both inset bounds. Kind 10 prints one line per slot, giving the index, then the entry's f
     * and e fields, or blanks when the slot is empty; index 0 with f 12 and e 40 prints "  0:  12|
     * 40". Other kinds use Object's default.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                StringBuilder sb = new StringBuilder("OutputFileOptions{mFile=");
                sb.append((File) this.primary);
                sb.append(", mContentResolver=");
                sb.append((Object) null);
                sb.append(", mSaveCollection=");
                sb.append((Object) null);
                sb.append(", mContentValues=");
                sb.append((Object) null);
                sb.append(", mOutputStream=");
                sb.append((Object) null);
                sb.append(", mMetadata=");
                sb.append((Metadata) this.secondary);
                sb.append("}");
                return sb.toString();
            case 3:
                return "Bounds{lower=" + ((EdgeInsets) this.primary) + " upper=" + ((EdgeInsets) this.secondary) + "}";
            case 10:
                StringBuilder sb2 = new StringBuilder();
                Formatter formatter = new Formatter(sb2);
                try {
                    i2_2[] buckets = (i2_2[]) this.secondary;
                    int index = 0;
                    for (i2_2 holder : buckets) {
                        if (holder == null) {
                            formatter.format("%3d:    |   %n", index);
                            index++;
                        } else {
                            formatter.format("%3d: %3d|%3d%n", index, holder.f, holder.e);
                            index++;
                        }
                    }
                    String str = sb2.toString();
                    formatter.close();
                    return str;
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        try {
                            formatter.close();
                        } catch (Throwable th3) {
                            th.addSuppressed(th3);
                        }
                        throw th2;
                    }
                }
        }
        return super.toString();
    }
}
