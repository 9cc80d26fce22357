// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.level.pathfinder;

/**
 * A min-heap of nodes by their f_77277_, each node knowing its index.
 */
public class BinaryHeap {
	private Node[] heap = new Node[128];
	private int size;

	public Node m_77084_(Node node) {
		if (node.f_77274_ >= 0)
			throw new IllegalStateException("node " + node.f_77271_ + " " + node.f_77272_ + " " + node.f_77273_ + " is in the heap already");
		if (size == heap.length)
			heap = java.util.Arrays.copyOf(heap, size * 2);
		heap[size] = node;
		node.f_77274_ = size;
		upHeap(size++);
		return node;
	}

	/**
	 * Unlike the game's clear, which only zeroes the size, this also marks each queued node as out
	 * of the heap, so those nodes can be added again.
	 */
	public void m_77081_() {
		for (int i = 0; i < size; i++)
			heap[i].f_77274_ = -1;
		this.size = 0;
	}

	public Node m_77091_() {
		Node top = heap[0];
		heap[0] = heap[--size];
		heap[size] = null;
		if (size > 0) {
			heap[0].f_77274_ = 0;
			downHeap(0);
		}
		top.f_77274_ = -1;
		return top;
	}

	public void m_77086_(Node node, float cost) {
		float old = node.f_77277_;
		node.f_77277_ = cost;
		if (cost < old)
			upHeap(node.f_77274_);
		else
			downHeap(node.f_77274_);
	}

	public boolean m_77092_() {
		return size == 0;
	}

	private void upHeap(int index) {
		Node node = heap[index];
		while (index > 0) {
			int parent = (index - 1) >> 1;
			if (node.f_77277_ >= heap[parent].f_77277_)
				break;
			heap[index] = heap[parent];
			heap[index].f_77274_ = index;
			index = parent;
		}
		heap[index] = node;
		node.f_77274_ = index;
	}

	private void downHeap(int index) {
		Node node = heap[index];
		while (true) {
			int child = 1 + (index << 1);
			if (child >= size)
				break;
			if (child + 1 < size && heap[child + 1].f_77277_ < heap[child].f_77277_)
				child++;
			if (heap[child].f_77277_ >= node.f_77277_)
				break;
			heap[index] = heap[child];
			heap[index].f_77274_ = index;
			index = child;
		}
		heap[index] = node;
		node.f_77274_ = index;
	}
}
