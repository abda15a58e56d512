// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.command;

public class Command {
    private final String nome;

    public Command(String nome) { this.nome = nome; }

    public String getName() { return nome; }
}
