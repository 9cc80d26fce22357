// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.entity.ai.navigation;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.PathNavigationRegion;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.phys.Vec3;

/**
 * Asks its path finder for a path and follows it, handing the move control each next node; a path
 * on which the mob makes no progress for 100 ticks is dropped.
 */
public abstract class PathNavigation {
	protected final Mob f_26494_;
	protected final Level f_26495_;
	@Nullable
	protected Path f_26496_;
	protected double f_26497_;
	protected NodeEvaluator f_26508_;
	private final PathFinder pathFinder;
	private int tick;
	private int lastProgressTick;
	private Vec3 lastProgressPos = Vec3.f_82478_;

	public PathNavigation(Mob mob, Level level) {
		this.f_26494_ = mob;
		this.f_26495_ = level;
		this.pathFinder = m_5532_(Mth.m_14107_(mob.m_21133_(Attributes.f_22277_) * 16.0));
	}

	protected abstract PathFinder m_5532_(int maxVisitedNodes);

	protected abstract boolean m_7632_();

	public NodeEvaluator m_26575_() {
		return f_26508_;
	}

	public void m_7008_(boolean canFloat) {
		f_26508_.m_77355_(canFloat);
	}

	@Nullable
	public Path m_7864_(BlockPos pos, int accuracy) {
		return createPath(Set.of(pos), 8, false, accuracy);
	}

	@Nullable
	public Path m_6570_(Entity entity, int accuracy) {
		return createPath(Set.of(entity.m_20183_()), 16, true, accuracy);
	}

	@Nullable
	public Path m_26524_(double x, double y, double z, int accuracy) {
		return m_7864_(BlockPos.m_274561_(x, y, z), accuracy);
	}

	@Nullable
	protected Path createPath(Set<BlockPos> targets, int regionOffset, boolean offsetUpward, int accuracy) {
		// Unlike the game, a request for the target the current path already heads to builds a
		// fresh path instead of reusing it.
		if (targets.isEmpty() || f_26494_.m_20186_() < f_26495_.m_141937_() || !m_7632_())
			return null;
		float range = (float) f_26494_.m_21133_(Attributes.f_22277_);
		BlockPos from = offsetUpward ? f_26494_.m_20183_().m_7494_() : f_26494_.m_20183_();
		int size = (int) (range + regionOffset);
		PathNavigationRegion region = new PathNavigationRegion(f_26495_, from.m_7918_(-size, -size, -size), from.m_7918_(size, size, size));
		return pathFinder.m_77427_(region, f_26494_, targets, range, accuracy, 1.0F);
	}

	public boolean m_26519_(double x, double y, double z, double speed) {
		return m_26536_(m_26524_(x, y, z, 1), speed);
	}

	public boolean m_5624_(Entity entity, double speed) {
		Path path = m_6570_(entity, 1);
		return path != null && m_26536_(path, speed);
	}

	public boolean m_26536_(@Nullable Path path, double speed) {
		if (path == null || path.m_77398_() == 0) {
			this.f_26496_ = null;
			return false;
		}
		this.f_26496_ = path;
		this.f_26497_ = speed;
		this.lastProgressTick = tick;
		this.lastProgressPos = f_26494_.m_20182_();
		return true;
	}

	public boolean m_26571_() {
		return f_26496_ == null || f_26496_.m_77392_();
	}

	public void m_26573_() {
		this.f_26496_ = null;
	}

	public void m_7638_() {
		tick++;
		if (m_26571_())
			return;
		Node next = f_26496_.m_77401_();
		double reach = f_26494_.m_20205_() > 0.75F ? f_26494_.m_20205_() / 2.0F : 0.75F - f_26494_.m_20205_() / 2.0F;
		double center = (int) (f_26494_.m_20205_() + 1.0F) * 0.5;
		// Nodes advance even when m_7632_ fails; the game follows the path only while that holds.
		if (Math.abs(f_26494_.m_20185_() - (next.f_77271_ + center)) < reach && Math.abs(f_26494_.m_20189_() - (next.f_77273_ + center)) < reach && Math.abs(f_26494_.m_20186_() - next.f_77272_) < 1.0)
			f_26496_.m_77374_();
		// The game scales this stuck distance by the mob's speed and also times out single nodes;
		// here the limit is fixed at 1.5 blocks in 100 ticks.
		if (tick - lastProgressTick > 100) {
			if (f_26494_.m_20238_(lastProgressPos) < 2.25)
				m_26573_();
			this.lastProgressTick = tick;
			this.lastProgressPos = f_26494_.m_20182_();
		}
		if (!m_26571_()) {
			Vec3 target = f_26496_.m_77380_(f_26494_);
			f_26494_.m_21566_().m_6849_(target.f_82479_, target.f_82480_, target.f_82481_, f_26497_);
		}
	}
}
