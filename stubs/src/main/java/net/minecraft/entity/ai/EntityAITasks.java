// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.List;

/** Tasks by priority; each update every task that should run starts (once) and is updated. */
public class EntityAITasks {
    private final List<Object[]> tasks = new ArrayList<>();

    public void func_75776_a(int priority, EntityAIBase task) {
        int i = 0;
        while (i < tasks.size() && (Integer) tasks.get(i)[0] <= priority) i++;
        tasks.add(i, new Object[]{priority, task, false});
    }

    public void func_75774_a() {
        for (Object[] t : tasks) {
            EntityAIBase task = (EntityAIBase) t[1];
            boolean running = (Boolean) t[2];
            if (running ? task.func_75253_b() : task.func_75250_a()) {
                if (!running) task.func_75249_e();
                task.func_75246_d();
                t[2] = true;
            } else {
                t[2] = false;
            }
        }
    }
}
