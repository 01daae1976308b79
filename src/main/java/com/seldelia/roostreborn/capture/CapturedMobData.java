/*
 * Immutable snapshot of a captured mob, holding its source id, entity id, display name, raw entity
 * tag and behavior. Stats are stored inside the entity tag, so stats() reads them from there and
 * withStats writes them into a new tag. The with-methods return new records rather than altering
 * this one. toTag and fromTag round-trip the record under fixed keys, and fromTag also refreshes
 * records that came from the ResourceChickens compat.
 */
package com.seldelia.roostreborn.capture;

import com.seldelia.roostreborn.compat.resourcechickens.ResourceChickensCompat;
import com.seldelia.roostreborn.data.MobBehavior;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public record CapturedMobData(String sourceId, ResourceLocation entityId, String displayName, CompoundTag entityData, MobBehavior behavior) {
	private static final String SOURCE_ID_KEY = "SourceId";
	private static final String ENTITY_ID_KEY = "EntityId";
	private static final String DISPLAY_NAME_KEY = "DisplayName";
	private static final String ENTITY_DATA_KEY = "EntityData";
	private static final String BEHAVIOR_KEY = "Behavior";

	/**
	 * The analyzed default is the inverse of chicken, so a non-chicken tag with no flag reads as
	 * analyzed and a chicken tag reads as not analyzed.
	 */
	public MobStats stats() {
		return MobStats.fromTag(this.entityData, !this.behavior.chicken());
	}

	public CapturedMobData withStats(MobStats stats) {
		CompoundTag copy = this.entityData.m_6426_();
		stats.writeTo(copy);
		return new CapturedMobData(this.sourceId, this.entityId, this.displayName, copy, this.behavior);
	}

	public CapturedMobData withDisplayName(String newDisplayName) {
		return new CapturedMobData(this.sourceId, this.entityId, newDisplayName, this.entityData.m_6426_(), this.behavior);
	}

	/**
	 * Also writes the new id into the tag's "id" key, so the tag and entityId name the same
	 * entity. A null name keeps the current one.
	 */
	public CapturedMobData withEntity(ResourceLocation newEntityId, MobBehavior newBehavior, @Nullable String newDisplayName) {
		CompoundTag copy = this.entityData.m_6426_();
		copy.m_128359_("id", newEntityId.toString());
		return new CapturedMobData(this.sourceId, newEntityId, newDisplayName == null ? this.displayName : newDisplayName, copy, newBehavior);
	}

	/**
	 * Only entity id, behavior and stats decide stacking. Display name, source id and other tag
	 * keys are ignored.
	 */
	public boolean canStackWith(CapturedMobData other) {
		return this.entityId.equals(other.entityId)
			&& this.behavior.equals(other.behavior)
			&& this.stats().equals(other.stats());
	}

	public CompoundTag toTag() {
		CompoundTag tag = new CompoundTag();
		tag.m_128359_(SOURCE_ID_KEY, this.sourceId);
		tag.m_128359_(ENTITY_ID_KEY, this.entityId.toString());
		tag.m_128359_(DISPLAY_NAME_KEY, this.displayName);
		tag.m_128365_(ENTITY_DATA_KEY, this.entityData.m_6426_());
		tag.m_128365_(BEHAVIOR_KEY, this.behavior.toTag());
		return tag;
	}

	public static CapturedMobData fromTag(CompoundTag tag) {
		// Rejects the tag when the stored id string yields a null location. Both payload keys must
		// then hold compound tags (NBT type 10).
		ResourceLocation entityId = ResourceLocation.m_135820_(tag.m_128461_(ENTITY_ID_KEY));
		if (entityId == null) {
			throw new IllegalArgumentException("Invalid captured entity id");
		} else if (!tag.m_128425_(ENTITY_DATA_KEY, 10) || !tag.m_128425_(BEHAVIOR_KEY, 10)) {
			throw new IllegalArgumentException("Stored captured mob data is missing required payload");
		} else {
			String sourceId = tag.m_128461_(SOURCE_ID_KEY);
			CapturedMobData mob = new CapturedMobData(
				sourceId,
				entityId,
				tag.m_128461_(DISPLAY_NAME_KEY),
				tag.m_128469_(ENTITY_DATA_KEY).m_6426_(),
				MobBehavior.fromTag(tag.m_128469_(BEHAVIOR_KEY))
			);
			// For ResourceChickens records, behavior is re-resolved from the compat and a blank
			// display name is filled from it. When neither changed, the decoded record is returned
			// as is.
			if (!ResourceChickensCompat.SOURCE_ID.equals(sourceId)) {
				return mob;
			} else {
				MobBehavior refreshedBehavior = ResourceChickensCompat.resolveChickenBehavior(entityId).orElse(mob.behavior());
				String refreshedDisplayName = mob.displayName().isBlank() ? ResourceChickensCompat.resolveDisplayName(entityId).orElse(mob.displayName()) : mob.displayName();
				return refreshedBehavior.equals(mob.behavior()) && refreshedDisplayName.equals(mob.displayName())
					? mob
					: new CapturedMobData(sourceId, entityId, refreshedDisplayName, mob.entityData().m_6426_(), refreshedBehavior);
			}
		}
	}
}
