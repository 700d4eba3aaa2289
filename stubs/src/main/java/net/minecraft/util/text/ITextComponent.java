// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.util.text;

public interface ITextComponent {
    String func_150261_e();
    String func_150260_c();
    String func_150254_d();
    ITextComponent func_150258_a(String text);
    ITextComponent func_150257_a(ITextComponent sibling);
}
